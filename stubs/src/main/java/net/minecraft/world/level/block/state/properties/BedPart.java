// Stand-in for Minecraft 1.20.1 BedPart.
package net.minecraft.world.level.block.state.properties;

public enum BedPart {
    HEAD, FOOT
}
