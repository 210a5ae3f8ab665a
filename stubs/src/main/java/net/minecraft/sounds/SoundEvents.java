// Stand-in for Minecraft 1.20.1 SoundEvents: the vanilla sounds furyborn plays, named by their fields.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /**
     * Except for TOTEM_USE, the path of each id here is the field name, not Minecraft's sound id.
     */
    public static final SoundEvent f_11736_ = of("f_11736_");
    public static final SoundEvent f_11738_ = of("f_11738_");
    public static final SoundEvent f_11739_ = of("f_11739_");
    public static final SoundEvent f_11860_ = of("f_11860_");
    public static final SoundEvent f_11892_ = of("f_11892_");
    public static final SoundEvent f_12089_ = of("f_12089_");
    public static final SoundEvent f_12317_ = of("f_12317_");
    public static final SoundEvent f_12376_ = of("f_12376_");
    public static final SoundEvent f_12513_ = of("f_12513_");
    public static final SoundEvent f_144243_ = of("f_144243_");
    public static final SoundEvent TOTEM_USE = of("item.totem.use");

    private static SoundEvent of(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
