// Stand-in for Minecraft 1.20.1 ParticleTypes: only the kinds furyborn names.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType();
    public static final SimpleParticleType f_123755_ = new SimpleParticleType();
    public static final SimpleParticleType f_123765_ = new SimpleParticleType();
    public static final SimpleParticleType f_123812_ = new SimpleParticleType();
}
