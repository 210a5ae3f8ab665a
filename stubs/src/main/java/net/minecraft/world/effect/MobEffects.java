// Stand-in for Minecraft 1.20.1 MobEffects: the vanilla effects furyborn applies.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect MOVEMENT_SLOWDOWN = new MobEffect(MobEffectCategory.HARMFUL, 5926017);
}
