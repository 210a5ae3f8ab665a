// Stand-in for Mekanism 10.4 ModuleBooleanData: a boolean module setting.
package mekanism.api.gear.config;

import net.minecraft.nbt.CompoundTag;

public class ModuleBooleanData implements ModuleConfigData<Boolean> {
    private boolean value;

    public ModuleBooleanData(boolean value) {
        this.value = value;
    }

    @Override
    public Boolean get() {
        return value;
    }

    @Override
    public void set(Boolean value) {
        this.value = value;
    }

    @Override
    public void read(String name, CompoundTag tag) {
        if (tag.m_128441_(name)) value = tag.m_128471_(name);
    }

    @Override
    public void write(String name, CompoundTag tag) {
        tag.m_128379_(name, value);
    }
}
