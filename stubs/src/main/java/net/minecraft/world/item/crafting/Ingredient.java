// Stand-in for Minecraft 1.20.1 Ingredient: the items that match a recipe slot (item tags are not loaded here).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(new ItemStack[0]);
    private final ItemStack[] items;

    private Ingredient(ItemStack[] items) {
        this.items = items;
    }

    public static Ingredient m_43917_(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonSyntaxException("Item cannot be null");
        if (json.isJsonObject()) return new Ingredient(new ItemStack[] {itemFromJson(json.getAsJsonObject())});
        if (!json.isJsonArray()) throw new JsonSyntaxException("Expected item to be object or array of objects");
        if (json.getAsJsonArray().isEmpty()) throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
        List<ItemStack> stacks = new ArrayList<>();
        for (JsonElement element : json.getAsJsonArray()) stacks.add(itemFromJson(GsonHelper.m_13918_(element, "item")));
        return new Ingredient(stacks.toArray(ItemStack[]::new));
    }

    private static ItemStack itemFromJson(JsonObject json) {
        if (json.has("item") && json.has("tag")) throw new JsonParseException("An ingredient entry is either a tag or an item, not both");
        // Minecraft accepts a tag entry and matches every item in that tag; this stub throws for
        // any tag entry.
        if (json.has("tag")) throw new JsonSyntaxException("Item tags are not loaded by the stand-in host: " + json.get("tag"));
        String id = GsonHelper.m_13906_(json, "item");
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
        return new ItemStack(item);
    }

    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        int size = buffer.m_130242_();
        if (size == 0) return f_43901_;
        ItemStack[] stacks = new ItemStack[size];
        for (int i = 0; i < size; i++) stacks[i] = buffer.m_130267_();
        return new Ingredient(stacks);
    }

    public void m_43923_(FriendlyByteBuf buffer) {
        buffer.m_130130_(items.length);
        for (ItemStack stack : items) buffer.m_130055_(stack);
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        if (m_43947_()) return stack.m_41619_();
        return Arrays.stream(items).anyMatch(item -> stack.m_150930_(item.m_41720_()));
    }

    public ItemStack[] m_43908_() {
        return items;
    }

    public boolean m_43947_() {
        return items.length == 0;
    }
}
