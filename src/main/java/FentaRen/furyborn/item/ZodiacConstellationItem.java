/*
 * An item class with one static factory that makes a zodiac constellation stack tagged with a
 * recipe id and a colour.
 */
package FentaRen.furyborn.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * 黄道星座：星座配方的成品与展示物品，记录配方 ID 与颜色。
 */
public class ZodiacConstellationItem extends Item {
    public ZodiacConstellationItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Writes into the stack's tag, creating the tag if absent; the id is stored in its string
     * form, e.g. namespace:path, and the colour as a plain int.
     */
    public static ItemStack createDisplayStack(ResourceLocation recipeId, int color) {
        ItemStack stack = new ItemStack(FuryBornItems.ZODIAC_CONSTELLATION.get());
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_("RecipeId", recipeId.toString());
        tag.m_128405_("Color", color);
        return stack;
    }
}
