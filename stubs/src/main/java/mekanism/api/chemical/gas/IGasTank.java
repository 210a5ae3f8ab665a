// Stand-in for Mekanism 10.4 IGasTank: one tank of gas.
package mekanism.api.chemical.gas;

import mekanism.api.Action;
import mekanism.api.AutomationType;

import net.minecraft.nbt.CompoundTag;

public interface IGasTank {
    GasStack getStack();

    void setStack(GasStack stack);

    long getCapacity();

    GasStack insert(GasStack stack, Action action, AutomationType automationType);

    GasStack extract(long amount, Action action, AutomationType automationType);

    CompoundTag serializeNBT();

    void deserializeNBT(CompoundTag tag);
}
