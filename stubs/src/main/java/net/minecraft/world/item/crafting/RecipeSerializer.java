// Stand-in for Minecraft 1.20.1 RecipeSerializer: only what furyborn calls.
package net.minecraft.world.item.crafting;

public interface RecipeSerializer<T> {
}
