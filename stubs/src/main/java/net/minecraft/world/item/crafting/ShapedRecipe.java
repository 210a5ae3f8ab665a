// Stand-in for Minecraft 1.20.1 ShapedRecipe: only the JSON helper that furyborn's serializers call.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapedRecipe {
    public static ItemStack m_151274_(JsonObject json) {
        String id = GsonHelper.m_13906_(json, "item");
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
        if (json.has("data")) throw new JsonParseException("Disallowed data tag found");
        // Forge's version of this helper reads an "nbt" entry into the stack; this stub throws on
        // it.
        if (json.has("nbt")) throw new JsonSyntaxException("Item NBT in recipe JSON is not read by the stand-in host");
        int count = GsonHelper.m_13824_(json, "count", 1);
        if (count < 1) throw new JsonSyntaxException("Invalid output count: " + count);
        return new ItemStack(item, count);
    }
}
