// Stand-in for Minecraft 1.20.1 Fluid: only what furyborn calls.
package net.minecraft.world.level.material;

public class Fluid {
}
