// Stand-in for Minecraft 1.20.1 MenuType: only what furyborn calls.
package net.minecraft.world.inventory;

public class MenuType<T> {
}
