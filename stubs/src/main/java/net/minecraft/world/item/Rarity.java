// Stand-in for Minecraft 1.20.1 Rarity with Forge's Rarity.create: a named rarity and the colour of item names.
package net.minecraft.world.item;

import net.minecraft.ChatFormatting;

public final class Rarity {
    public static final Rarity COMMON = new Rarity("COMMON", ChatFormatting.WHITE);
    public final ChatFormatting f_43028_;
    private final String name;

    private Rarity(String name, ChatFormatting color) {
        this.name = name;
        this.f_43028_ = color;
    }

    public static Rarity create(String name, ChatFormatting color) {
        return new Rarity(name, color);
    }

    @Override
    public String toString() {
        return name;
    }
}
