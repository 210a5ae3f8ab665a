// Stand-in for JEI IIngredientAcceptor: what a slot (or the invisible ingredients) is given.
package mezz.jei.api.gui.builder;

import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public interface IIngredientAcceptor<THIS extends IIngredientAcceptor<THIS>> {
    <I> THIS addIngredient(IIngredientType<I> type, I ingredient);

    THIS addIngredients(Ingredient ingredient);

    THIS addItemStack(ItemStack stack);
}
