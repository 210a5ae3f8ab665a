// Stand-in for Minecraft 1.20.1 ItemDisplayContext: where an item is being drawn.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    THIRD_PERSON_LEFT_HAND, FIRST_PERSON_LEFT_HAND, GUI, FIXED
}
