// Stand-in for Minecraft 1.20.1 ParticleOptions: the type of what a level is asked to show.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
