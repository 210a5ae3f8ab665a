// Stand-in for Mekanism 10.4 IEnergyContainer: one store of energy (Joules).
package mekanism.api.energy;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.math.FloatingLong;

public interface IEnergyContainer {
    FloatingLong getEnergy();

    void setEnergy(FloatingLong energy);

    FloatingLong getMaxEnergy();

    FloatingLong extract(FloatingLong amount, Action action, AutomationType automationType);
}
