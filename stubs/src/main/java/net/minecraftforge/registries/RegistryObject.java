// Stand-in for Forge RegistryObject: resolves once its registry has been filled.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<? extends Registry<?>> registryKey;

    RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<?>> registryKey) {
        this.name = name;
        this.registryKey = registryKey;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        T value = (T) ForgeRegistries.get(registryKey).getValue(name);
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }

    public ResourceLocation getId() {
        return name;
    }

    public boolean isPresent() {
        return ForgeRegistries.get(registryKey).getValue(name) != null;
    }
}
