// Stand-in for Minecraft 1.20.1 DyeColor: only the colour furyborn names.
package net.minecraft.world.item;

public enum DyeColor {
    WHITE
}
