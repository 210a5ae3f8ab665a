// Stand-in for Minecraft 1.20.1 Fluid: a registrable fluid kind.
package net.minecraft.world.level.material;

public class Fluid {
}
