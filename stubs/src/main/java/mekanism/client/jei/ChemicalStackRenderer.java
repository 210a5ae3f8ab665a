// Stand-in for Mekanism 10.4 ChemicalStackRenderer: JEI renderer of a gas slot (the stand-in draws nothing).
package mekanism.client.jei;

import mekanism.api.chemical.gas.GasStack;

import mezz.jei.api.ingredients.IIngredientRenderer;

public class ChemicalStackRenderer<STACK extends GasStack> implements IIngredientRenderer<STACK> {
    /**
     * Capacity and size are ignored; the real renderer scales to them.
     */
    public ChemicalStackRenderer(long capacityMb, int width, int height) {
    }
}
