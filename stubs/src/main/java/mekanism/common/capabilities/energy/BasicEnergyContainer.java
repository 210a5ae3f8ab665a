// Stand-in for Mekanism 10.4 BasicEnergyContainer: really holds energy up to its capacity and tells its listener.
package mekanism.common.capabilities.energy;

import java.util.function.Predicate;
import java.util.function.Supplier;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.api.energy.IEnergyContainer;
import mekanism.api.math.FloatingLong;

public class BasicEnergyContainer implements IEnergyContainer {
    public static final Predicate<AutomationType> alwaysTrue = type -> true;
    public static final Predicate<AutomationType> manualOnly = type -> type == AutomationType.MANUAL;

    private final Supplier<FloatingLong> maxEnergy;
    private final Predicate<AutomationType> canExtract;
    private final IContentsListener listener;
    private FloatingLong stored = FloatingLong.ZERO;

    /**
     * The canInsert predicate is dropped here, whereas Mekanism's container keeps it and checks it
     * before accepting energy.
     */
    protected BasicEnergyContainer(Supplier<FloatingLong> maxEnergy, Predicate<AutomationType> canExtract, Predicate<AutomationType> canInsert, IContentsListener listener) {
        this.maxEnergy = maxEnergy;
        this.canExtract = canExtract;
        this.listener = listener;
    }

    protected FloatingLong getRate(AutomationType automationType) {
        return FloatingLong.MAX_VALUE;
    }

    @Override
    public FloatingLong getEnergy() {
        return stored;
    }

    @Override
    public void setEnergy(FloatingLong energy) {
        FloatingLong clamped = energy.min(getMaxEnergy()).copy();
        if (!clamped.equals(stored)) {
            stored = clamped;
            if (listener != null) listener.onContentsChanged();
        }
    }

    @Override
    public FloatingLong getMaxEnergy() {
        return maxEnergy.get();
    }

    @Override
    public FloatingLong extract(FloatingLong amount, Action action, AutomationType automationType) {
        if (amount.isZero() || stored.isZero() || !canExtract.test(automationType)) return FloatingLong.ZERO;
        FloatingLong taken = amount.min(stored).min(getRate(automationType)).copy();
        if (action.execute()) setEnergy(stored.subtract(taken));
        return taken;
    }
}
