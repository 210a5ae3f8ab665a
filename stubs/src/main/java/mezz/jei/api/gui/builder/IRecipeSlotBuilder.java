// Stand-in for JEI IRecipeSlotBuilder.
package mezz.jei.api.gui.builder;

import mezz.jei.api.ingredients.IIngredientRenderer;
import mezz.jei.api.ingredients.IIngredientType;

public interface IRecipeSlotBuilder extends IIngredientAcceptor<IRecipeSlotBuilder> {
    IRecipeSlotBuilder setFluidRenderer(long capacity, boolean showCapacity, int width, int height);

    <T> IRecipeSlotBuilder setCustomRenderer(IIngredientType<T> type, IIngredientRenderer<T> renderer);
}
