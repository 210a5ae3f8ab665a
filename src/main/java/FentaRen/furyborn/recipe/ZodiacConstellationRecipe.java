/*
 * Models a constellation as 225 slots in a 15x15 grid, each holding a required ingredient or the
 * empty marker, plus an icon and a colour. The serializer builds that grid from a JSON pattern
 * with a character key and an optional origin offset, and sends it slot by slot over the network.
 * matches(ItemStackHandler) checks an inventory against the grid directly. The Container check
 * always returns false and assembles nothing, so only code that calls matches(ItemStackHandler)
 * will pick these recipes. The star helpers expose the occupied slots for display.
 */
package FentaRen.furyborn.recipe;

import FentaRen.furyborn.item.ZodiacConstellationItem;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class ZodiacConstellationRecipe implements Recipe<Container> {
    public static final int GRID_SIZE = 15;
    /**
     * 225 slots in row-major order, where a slot index is y * GRID_SIZE + x, so row 1, column 2 is
     * slot 17.
     */
    public static final int SLOT_COUNT = GRID_SIZE * GRID_SIZE;

    private final ResourceLocation id;
    /**
     * When built by Serializer this list always holds exactly SLOT_COUNT entries, with the default
     * Ingredient.f_43901_ in unused slots.
     */
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack icon;
    private final int color;

    public ZodiacConstellationRecipe(ResourceLocation id, NonNullList<Ingredient> ingredients, ItemStack icon, int color) {
        this.id = id;
        this.ingredients = ingredients;
        this.icon = icon;
        this.color = color;
    }

    /**
     * Extra handler slots beyond SLOT_COUNT are ignored. Every slot whose ingredient is marked by
     * m_43947_ must hold a stack for which m_41619_ is true, so any stray item outside the pattern
     * makes the match fail.
     */
    public boolean matches(ItemStackHandler handler) {
        if (handler.getSlots() < SLOT_COUNT) return false;
        for (int i = 0; i < SLOT_COUNT; i++) {
            Ingredient ingredient = ingredients.get(i);
            ItemStack stack = handler.getStackInSlot(i);
            if (ingredient.m_43947_()) {
                if (!stack.m_41619_()) return false;
            } else if (!ingredient.test(stack)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Indices come back in ascending order; getStarDisplayItems depends on this order.
     */
    public List<Integer> getStarSlots() {
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < ingredients.size(); i++) {
            if (!ingredients.get(i).m_43947_()) slots.add(i);
        }
        return slots;
    }

    public Ingredient getIngredient(int slot) {
        return ingredients.get(slot);
    }

    /**
     * Returns one stack per star slot, in the same order as getStarSlots. An ingredient with no
     * matching stacks adds ItemStack.f_41583_ so both lists stay the same length.
     */
    public List<ItemStack> getStarDisplayItems() {
        List<ItemStack> stacks = new ArrayList<>();
        for (int slot : getStarSlots()) {
            ItemStack[] matchingStacks = ingredients.get(slot).m_43908_();
            stacks.add(matchingStacks.length == 0 ? ItemStack.f_41583_ : matchingStacks[0].m_41777_());
        }
        return stacks;
    }

    public ItemStack getIcon() { return icon.m_41777_(); }
    public int getColor() { return color; }

    @Override
    public boolean m_5818_(Container container, Level level) { return false; }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) { return ItemStack.f_41583_; }

    @Override
    public boolean m_8004_(int width, int height) { return width >= GRID_SIZE && height >= GRID_SIZE; }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return ZodiacConstellationItem.createDisplayStack(id, color);
    }

    @Override public ResourceLocation m_6423_() { return id; }
    @Override public RecipeSerializer<?> m_7707_() { return FuryBornRecipeTypes.ZODIAC_CONSTELLATION_SERIALIZER.get(); }
    @Override public RecipeType<?> m_6671_() { return FuryBornRecipeTypes.ZODIAC_CONSTELLATION_TYPE.get(); }
    @Override public boolean m_5598_() { return true; }

    public static class Serializer implements RecipeSerializer<ZodiacConstellationRecipe> {
        @Override
        public ZodiacConstellationRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
            Map<Character, Ingredient> key = readKey(GsonHelper.m_13930_(json, "key"));
            JsonArray pattern = GsonHelper.m_13933_(json, "pattern");
            // The row count is checked before the origin, so 15 rows with origin_y 1 pass here but
            // then fail on the last row's y check.
            if (pattern.size() > GRID_SIZE) throw new JsonSyntaxException("Zodiac constellation pattern may not exceed " + GRID_SIZE + " rows");

            int originX = GsonHelper.m_13824_(json, "origin_x", 0);
            int originY = GsonHelper.m_13824_(json, "origin_y", 0);
            // Slots not written by the pattern keep the empty marker and must therefore be empty
            // for matches to succeed.
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(SLOT_COUNT, Ingredient.f_43901_);
            for (int row = 0; row < pattern.size(); row++) {
                String line = GsonHelper.m_13805_(pattern.get(row), "pattern[" + row + "]");
                if (line.length() > GRID_SIZE) throw new JsonSyntaxException("Zodiac constellation pattern rows may not exceed " + GRID_SIZE + " columns");
                int y = originY + row;
                if (y < 0 || y >= GRID_SIZE) throw new JsonSyntaxException("Zodiac constellation pattern origin places row outside the " + GRID_SIZE + "x" + GRID_SIZE + " grid");
                for (int col = 0; col < line.length(); col++) {
                    char symbol = line.charAt(col);
                    // Space and dot leave a slot empty; readKey rejects them as keys, so they
                    // cannot collide with a defined symbol.
                    if (symbol == ' ' || symbol == '.') continue;
                    Ingredient ingredient = key.get(symbol);
                    if (ingredient == null) throw new JsonSyntaxException("Pattern uses symbol '" + symbol + "' but it is not defined in key");
                    int x = originX + col;
                    if (x < 0 || x >= GRID_SIZE) throw new JsonSyntaxException("Zodiac constellation pattern origin places column outside the " + GRID_SIZE + "x" + GRID_SIZE + " grid");
                    ingredients.set(y * GRID_SIZE + x, ingredient);
                }
            }

            // The icon is optional and defaults to ItemStack.f_41583_.
            ItemStack icon = json.has("icon") ? ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "icon")) : ItemStack.f_41583_;
            // Without a color entry the fallback 0x8EEBFF is used.
            int color = readColor(json, "color", 0x8EEBFF);
            return new ZodiacConstellationRecipe(recipeId, ingredients, icon, color);
        }

        @Override
        @Nullable
        public ZodiacConstellationRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
            // Reads exactly SLOT_COUNT ingredients, then the icon, then an int colour; this order
            // must mirror m_6178_.
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(SLOT_COUNT, Ingredient.f_43901_);
            for (int i = 0; i < SLOT_COUNT; i++) ingredients.set(i, Ingredient.m_43940_(buffer));
            ItemStack icon = buffer.m_130267_();
            int color = buffer.readInt();
            return new ZodiacConstellationRecipe(recipeId, ingredients, icon, color);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ZodiacConstellationRecipe recipe) {
            // Empty slots are written too, so the reader can always read a fixed count of 225.
            for (Ingredient ingredient : recipe.ingredients) ingredient.m_43923_(buffer);
            buffer.m_130055_(recipe.icon);
            buffer.writeInt(recipe.color);
        }

        private static Map<Character, Ingredient> readKey(JsonObject json) {
            Map<Character, Ingredient> key = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                // Empty and multi-character keys are both rejected.
                if (entry.getKey().length() != 1) throw new JsonSyntaxException("Zodiac constellation key entries must be a single character");
                char symbol = entry.getKey().charAt(0);
                if (symbol == ' ' || symbol == '.') throw new JsonSyntaxException("The symbols space and dot are reserved for empty slots");
                key.put(symbol, Ingredient.m_43917_(entry.getValue()));
            }
            return key;
        }

        /**
         * Accepts a hex string with or without '#', or a JSON number; both keep only the low 24
         * bits, so "#FF8EEBFF" parses to 0xFF8EEBFF and becomes 0x8EEBFF.
         */
        private static int readColor(JsonObject json, String key, int fallback) {
            if (!json.has(key)) return fallback;
            JsonElement element = json.get(key);
            if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
                String value = element.getAsString().replace("#", "");
                return Integer.parseUnsignedInt(value, 16) & 0xFFFFFF;
            }
            return GsonHelper.m_13927_(json, key) & 0xFFFFFF;
        }
    }
}
