// Stand-in for Minecraft 1.20.1 Item: only what furyborn calls.
package net.minecraft.world.item;

public class Item {
}
