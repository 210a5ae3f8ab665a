// Stand-in for Minecraft 1.20.1 RecipeType: the registered kind of a recipe.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
}
