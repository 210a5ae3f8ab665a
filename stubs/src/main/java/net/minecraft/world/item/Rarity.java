// Stand-in for Minecraft 1.20.1 Rarity with Forge's Rarity.create: the colour of item names.
package net.minecraft.world.item;

import net.minecraft.ChatFormatting;

public final class Rarity {
    public static final Rarity COMMON = new Rarity(ChatFormatting.WHITE);
    public final ChatFormatting f_43028_;

    private Rarity(ChatFormatting color) {
        this.f_43028_ = color;
    }

    /**
     * The name is ignored, unlike Forge's Rarity.create.
     */
    public static Rarity create(String name, ChatFormatting color) {
        return new Rarity(color);
    }
}
