// Stand-in for Minecraft 1.20.1 AbstractSoundInstance: keeps sound, volume, pitch, position, looping and delay.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected final ResourceLocation f_119570_;
    protected float f_119573_ = 1.0F;
    protected float f_119574_ = 1.0F;
    protected double f_119575_;
    protected double f_119576_;
    protected double f_119577_;
    protected boolean f_119578_;
    protected int f_119579_;

    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.f_119570_ = sound.m_11660_();
    }

    public ResourceLocation getLocation() {
        return f_119570_;
    }

    public boolean isLooping() {
        return f_119578_;
    }

    public float getVolume() {
        return f_119573_;
    }

    public float getPitch() {
        return f_119574_;
    }

    public double getX() {
        return f_119575_;
    }

    public double getY() {
        return f_119576_;
    }

    public double getZ() {
        return f_119577_;
    }
}
