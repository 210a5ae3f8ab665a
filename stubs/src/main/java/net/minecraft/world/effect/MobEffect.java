// Stand-in for Minecraft 1.20.1 MobEffect: an effect type (category and colour are not kept).
package net.minecraft.world.effect;

public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) {
    }
}
