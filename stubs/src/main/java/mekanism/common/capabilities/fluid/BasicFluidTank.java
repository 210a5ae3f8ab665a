// Stand-in for Mekanism 10.4 BasicFluidTank: really holds one fluid up to its capacity and tells its listener.
package mekanism.common.capabilities.fluid;

import mekanism.api.IContentsListener;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.fluids.FluidStack;

public class BasicFluidTank {
    private final int capacity;
    private final IContentsListener listener;
    private FluidStack stored = FluidStack.EMPTY;

    private BasicFluidTank(int capacity, IContentsListener listener) {
        this.capacity = capacity;
        this.listener = listener;
    }

    public static BasicFluidTank create(int capacity, IContentsListener listener) {
        return new BasicFluidTank(capacity, listener);
    }

    public FluidStack getFluid() {
        return stored;
    }

    /**
     * Any fluid is taken; the real tank throws on a fluid it rejects.
     */
    public void setStack(FluidStack stack) {
        stored = stack.isEmpty() ? FluidStack.EMPTY : stack.copy();
        if (listener != null) listener.onContentsChanged();
    }

    public int getCapacity() {
        return capacity;
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        if (!stored.isEmpty()) tag.m_128365_("stored", stored.writeToNBT(new CompoundTag()));
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        stored = tag.m_128441_("stored") ? FluidStack.loadFluidStackFromNBT(tag.m_128469_("stored")) : FluidStack.EMPTY;
    }
}
