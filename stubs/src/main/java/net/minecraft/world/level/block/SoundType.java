// Stand-in for Minecraft 1.20.1 SoundType: only the sound set furyborn names.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType();
}
