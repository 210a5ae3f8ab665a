package FentaRen.furyborn.item;

import FentaRen.furyborn.Furyborn;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 黄道星座：星座配方的成品与展示物品，记录配方 ID 与颜色。
 */
public class ZodiacConstellationItem extends Item {
    private static final ResourceLocation ID = new ResourceLocation(Furyborn.MODID, "zodiac_constellation");

    public ZodiacConstellationItem(Item.Properties properties) {
        super(properties);
    }

    public static ItemStack createDisplayStack(ResourceLocation recipeId, int color) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(ID));
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_("RecipeId", recipeId.toString());
        tag.m_128405_("Color", color);
        return stack;
    }
}
