// Stand-in for Mekanism 10.4 BasicFluidTank: really holds one fluid up to its capacity and tells its listener.
package mekanism.common.capabilities.fluid;

import mekanism.api.Action;
import mekanism.api.AutomationType;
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

    public void setStack(FluidStack stack) {
        stored = stack.isEmpty() ? FluidStack.EMPTY : stack.copy();
        if (listener != null) listener.onContentsChanged();
    }

    public int getCapacity() {
        return capacity;
    }

    public FluidStack insert(FluidStack stack, Action action, AutomationType automationType) {
        if (stack.isEmpty() || !stored.isEmpty() && !stored.isFluidEqual(stack)) return stack;
        int toAdd = Math.min(stack.getAmount(), capacity - stored.getAmount());
        if (toAdd <= 0) return stack;
        if (action.execute()) setStack(new FluidStack(stack.getFluid(), stored.getAmount() + toAdd));
        return toAdd == stack.getAmount() ? FluidStack.EMPTY : new FluidStack(stack.getFluid(), stack.getAmount() - toAdd);
    }

    public FluidStack extract(int amount, Action action, AutomationType automationType) {
        int taken = Math.min(amount, stored.getAmount());
        if (taken <= 0) return FluidStack.EMPTY;
        FluidStack result = new FluidStack(stored.getFluid(), taken);
        if (action.execute()) setStack(new FluidStack(stored.getFluid(), stored.getAmount() - taken));
        return result;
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
