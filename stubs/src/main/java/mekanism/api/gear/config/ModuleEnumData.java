// Stand-in for Mekanism 10.4 ModuleEnumData: an enum module setting, saved by ordinal.
package mekanism.api.gear.config;

import mekanism.api.text.IHasTextComponent;

import net.minecraft.nbt.CompoundTag;

public class ModuleEnumData<TYPE extends Enum<TYPE> & IHasTextComponent> implements ModuleConfigData<TYPE> {
    private final TYPE[] values;
    private TYPE value;

    public ModuleEnumData(TYPE value) {
        this.values = value.getDeclaringClass().getEnumConstants();
        this.value = value;
    }

    @Override
    public TYPE get() {
        return value;
    }

    @Override
    public void set(TYPE value) {
        this.value = value;
    }

    @Override
    public void read(String name, CompoundTag tag) {
        if (tag.m_128441_(name)) value = values[Math.floorMod(tag.m_128451_(name), values.length)];
    }

    @Override
    public void write(String name, CompoundTag tag) {
        tag.m_128405_(name, value.ordinal());
    }
}
