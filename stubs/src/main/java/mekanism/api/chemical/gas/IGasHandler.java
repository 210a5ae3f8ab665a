// Stand-in for Mekanism 10.4 IGasHandler: the gas capability, seen from outside (automation EXTERNAL).
package mekanism.api.chemical.gas;

import mekanism.api.Action;

public interface IGasHandler {
    int getTanks();

    GasStack getChemicalInTank(int tank);

    long getTankCapacity(int tank);

    GasStack insertChemical(GasStack stack, Action action);

    GasStack extractChemical(long amount, Action action);
}
