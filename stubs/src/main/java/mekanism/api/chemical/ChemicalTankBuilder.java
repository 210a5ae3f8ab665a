// Stand-in for Mekanism 10.4 ChemicalTankBuilder: makes gas tanks that really hold gas; a tank is also its own handler.
package mekanism.api.chemical;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasHandler;
import mekanism.api.chemical.gas.IGasTank;

import net.minecraft.nbt.CompoundTag;

public class ChemicalTankBuilder {
    public static final ChemicalTankBuilder GAS = new ChemicalTankBuilder();

    public IGasTank createAllValid(long capacity, IContentsListener listener) {
        return new BasicGasTank(capacity, listener);
    }

    private static class BasicGasTank implements IGasTank, IGasHandler {
        private final long capacity;
        private final IContentsListener listener;
        private GasStack stored = GasStack.EMPTY;

        BasicGasTank(long capacity, IContentsListener listener) {
            this.capacity = capacity;
            this.listener = listener;
        }

        @Override
        public GasStack getStack() {
            return stored;
        }

        @Override
        public void setStack(GasStack stack) {
            stored = stack.isEmpty() ? GasStack.EMPTY : stack.copy();
            if (listener != null) listener.onContentsChanged();
        }

        @Override
        public long getCapacity() {
            return capacity;
        }

        @Override
        public GasStack insert(GasStack stack, Action action, AutomationType automationType) {
            if (stack.isEmpty() || !stored.isEmpty() && !stored.isTypeEqual(stack)) return stack;
            long toAdd = Math.min(stack.getAmount(), capacity - stored.getAmount());
            if (toAdd <= 0) return stack;
            if (action.execute()) setStack(new GasStack(stack.getType(), stored.getAmount() + toAdd));
            return toAdd == stack.getAmount() ? GasStack.EMPTY : new GasStack(stack.getType(), stack.getAmount() - toAdd);
        }

        @Override
        public GasStack extract(long amount, Action action, AutomationType automationType) {
            long taken = Math.min(amount, stored.getAmount());
            if (taken <= 0) return GasStack.EMPTY;
            GasStack result = new GasStack(stored.getType(), taken);
            if (action.execute()) setStack(new GasStack(stored.getType(), stored.getAmount() - taken));
            return result;
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag tag = new CompoundTag();
            if (!stored.isEmpty()) tag.m_128365_("stored", stored.write(new CompoundTag()));
            return tag;
        }

        @Override
        public void deserializeNBT(CompoundTag tag) {
            stored = GasStack.readFromNBT(tag.m_128469_("stored"));
        }

        @Override
        public GasStack getChemicalInTank(int tank) {
            return tank == 0 ? stored : GasStack.EMPTY;
        }

        @Override
        public GasStack insertChemical(GasStack stack, Action action) {
            return insert(stack, action, AutomationType.EXTERNAL);
        }
    }
}
