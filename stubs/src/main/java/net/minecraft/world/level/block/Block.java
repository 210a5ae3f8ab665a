// Stand-in for Minecraft 1.20.1 Block: only what furyborn calls.
package net.minecraft.world.level.block;

public class Block {
}
