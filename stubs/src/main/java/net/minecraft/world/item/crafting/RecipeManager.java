// Stand-in for Minecraft 1.20.1 RecipeManager: the loaded recipes by type and id. The host loads data/*/recipes/*.json
// through load(), which reads each with the serializer registered under its "type", as the game does.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> byName = new LinkedHashMap<>();

    public static Recipe<?> m_44045_(ResourceLocation id, JsonObject json) {
        String type = GsonHelper.m_13906_(json, "type");
        RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(type));
        if (serializer == null) throw new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'");
        return serializer.m_6729_(id, json);
    }

    public List<Exception> load(Map<ResourceLocation, JsonElement> recipes) {
        List<Exception> errors = new ArrayList<>();
        recipes.forEach((id, json) -> {
            try {
                Recipe<?> recipe = m_44045_(id, GsonHelper.m_13918_(json, "top element"));
                byName.put(id, recipe);
            } catch (RuntimeException e) {
                System.err.println("Parsing error loading recipe " + id + ": " + e.getMessage());
                errors.add(e);
            }
        });
        return errors;
    }

    public void m_44024_(Iterable<Recipe<?>> recipes) {
        // byName is cleared first, so a duplicate leaves only the recipes before it; Minecraft
        // fills new maps and keeps its previous recipes when this throws.
        byName.clear();
        for (Recipe<?> recipe : recipes) {
            if (byName.putIfAbsent(recipe.m_6423_(), recipe) != null) throw new IllegalStateException("Duplicate recipe ignored with ID " + recipe.m_6423_());
        }
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        return byName.values().stream().filter(recipe -> recipe.m_6671_() == type).map(recipe -> (T) recipe).toList();
    }
}
