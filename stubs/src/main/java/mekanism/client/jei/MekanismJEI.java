// Stand-in for Mekanism 10.4 MekanismJEI: the JEI ingredient type of gas stacks.
package mekanism.client.jei;

import mekanism.api.chemical.gas.GasStack;

import mezz.jei.api.ingredients.IIngredientType;

public class MekanismJEI {
    public static final IIngredientType<GasStack> TYPE_GAS = () -> GasStack.class;
}
