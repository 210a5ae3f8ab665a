// Stand-in for Mekanism 10.4 IGasHandler: the gas capability, seen from outside (automation EXTERNAL).
package mekanism.api.chemical.gas;

import mekanism.api.Action;

public interface IGasHandler {
    GasStack getChemicalInTank(int tank);

    GasStack insertChemical(GasStack stack, Action action);
}
