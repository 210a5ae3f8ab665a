// Stand-in for Mekanism 10.4 ModuleConfigData: the value behind a module config item and how it is saved.
package mekanism.api.gear.config;

import net.minecraft.nbt.CompoundTag;

public interface ModuleConfigData<TYPE> {
    TYPE get();

    void set(TYPE value);

    void read(String name, CompoundTag tag);

    void write(String name, CompoundTag tag);
}
