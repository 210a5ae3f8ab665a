// Stand-in for Mekanism 10.4 ModuleColorData: a colour module setting (an ARGB int).
package mekanism.api.gear.config;

import net.minecraft.nbt.CompoundTag;

public class ModuleColorData implements ModuleConfigData<Integer> {
    private int value = 0xFFFFFFFF;

    public static ModuleColorData argb() {
        return new ModuleColorData();
    }

    @Override
    public Integer get() {
        return value;
    }

    @Override
    public void set(Integer value) {
        this.value = value;
    }

    @Override
    public void read(String name, CompoundTag tag) {
        if (tag.m_128441_(name)) value = tag.m_128451_(name);
    }

    @Override
    public void write(String name, CompoundTag tag) {
        tag.m_128405_(name, value);
    }
}
