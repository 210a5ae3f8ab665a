// Stand-in for Minecraft 1.20.1 StateDefinition: every combination of an owner's property values, one state each,
// so that setting a value hands back the one shared state for the new combination.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final List<S> states = new ArrayList<>();
    private final Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();

    public S m_61090_() {
        return states.get(0);
    }

    S get(Map<Property<?>, Comparable<?>> values) {
        return byValues.get(values);
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> m_61104_(Property<?>... added) {
            // Properties are added without checks in this stub; Minecraft's builder throws on a
            // duplicate property name or on a property with fewer than two values.
            properties.addAll(Arrays.asList(added));
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            StateDefinition<O, S> definition = new StateDefinition<>();
            List<Map<Property<?>, Comparable<?>>> combinations = List.of(new LinkedHashMap<>());
            for (Property<?> property : properties) {
                List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
                for (Map<Property<?>, Comparable<?>> combination : combinations) {
                    for (Comparable<?> value : property.m_6908_()) {
                        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>(combination);
                        values.put(property, value);
                        next.add(values);
                    }
                }
                combinations = next;
            }
            for (Map<Property<?>, Comparable<?>> values : combinations) {
                S state = factory.apply(owner, Collections.unmodifiableMap(values));
                definition.states.add(state);
                definition.byValues.put(values, state);
            }
            return definition;
        }
    }
}
