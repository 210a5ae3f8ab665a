// Stand-in for Minecraft 1.20.1 MobEffectCategory.
package net.minecraft.world.effect;

public enum MobEffectCategory { HARMFUL }
