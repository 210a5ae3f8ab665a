/*
 * Three extra item rarities made with Forge's Rarity.create; they differ only in the chat colour
 * of the item name: aqua, red and gray.
 */
package FentaRen.furyborn.item;

import net.minecraft.ChatFormatting;
import net.minecraft.world.item.Rarity;

public class FuryBornRarities {
    public static final Rarity STARRY = Rarity.create("FURYBORN_STARRY", ChatFormatting.AQUA);
    public static final Rarity RED_STARRY = Rarity.create("FURYBORN_RED_STARRY", ChatFormatting.RED);
    public static final Rarity GRAY = Rarity.create("FURYBORN_GRAY", ChatFormatting.GRAY);
}
