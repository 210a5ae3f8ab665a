// Stand-in for Minecraft 1.20.1 SimpleParticleType: a particle kind without options.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
}
