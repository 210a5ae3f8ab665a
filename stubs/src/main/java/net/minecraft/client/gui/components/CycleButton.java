// Stand-in for Minecraft 1.20.1 CycleButton: a click moves to the next value and reports it.
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final List<T> values;
    private final OnValueChange<T> onValueChange;
    private T value;

    CycleButton(int x, int y, int width, int height, Component name, List<T> values, T value, OnValueChange<T> onValueChange) {
        super(x, y, width, height, name);
        this.values = values;
        this.value = value;
        this.onValueChange = onValueChange;
    }

    /**
     * In this stub the on and off labels are ignored, while Minecraft shows them as the text for
     * true and false.
     */
    public static Builder<Boolean> m_168896_(Component on, Component off) {
        return new Builder<>(List.of(true, false));
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        // This always steps forward, while Minecraft steps backward when shift is held.
        value = values.get((values.indexOf(value) + 1) % values.size());
        onValueChange.onValueChange(this, value);
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final List<T> values;
        private T initialValue;

        Builder(List<T> values) {
            this.values = values;
            this.initialValue = values.get(0);
        }

        public Builder<T> m_168948_(T value) {
            this.initialValue = value;
            return this;
        }

        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, name, values, initialValue, onValueChange);
        }
    }
}
