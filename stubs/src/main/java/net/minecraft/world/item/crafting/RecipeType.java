// Stand-in for Minecraft 1.20.1 RecipeType: only what furyborn calls.
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {
}
