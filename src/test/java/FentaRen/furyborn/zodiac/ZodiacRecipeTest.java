/*
 * Checks both zodiac recipe serializers against the recipe JSON held in Host.RECIPES. Each recipe
 * is parsed, sent through a FriendlyByteBuf and read back, and its fields are compared. Broken
 * JSON must be refused with JsonParseException, and infusion matching must accept the
 * constellation layout in its four quarter-turn rotations and nothing else. data hands out a deep
 * copy, so a test can alter the JSON without touching the shared map or other tests.
 */
package FentaRen.furyborn.zodiac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import FentaRen.furyborn.recipe.FuryBornRecipeTypes;
import FentaRen.furyborn.recipe.ZodiacConstellationRecipe;
import FentaRen.furyborn.recipe.ZodiacInfusionRecipe;
import FentaRen.furyborn.recipe.ZodiacInfusionRecipe.GridPos;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import io.netty.buffer.Unpooled;
import java.util.List;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import standin.Host;

class ZodiacRecipeTest {
    static final ResourceLocation CONSTELLATION = new ResourceLocation("furyborn", "crystal_constellation");
    static final ResourceLocation INFUSION = new ResourceLocation("furyborn", "nanocore_ingot_infusion");

    /**
     * The id and JSON go in through m_6729_, the recipe it builds is written into a fresh unpooled
     * buffer, and m_8005_ reads a new recipe out of it, so every assert sees only what survived
     * the buffer.
     */
    static <T extends Recipe<?>> T roundTrip(RecipeSerializer<T> serializer, ResourceLocation id, JsonObject json) {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        serializer.m_6178_(buffer, serializer.m_6729_(id, json));
        return serializer.m_8005_(id, buffer);
    }

    static JsonObject data(ResourceLocation id) {
        return Host.RECIPES.get(id).getAsJsonObject().deepCopy();
    }

    @Test
    void constellationRecipeIsReadFromJsonAndSurvivesTheNetwork() {
        ZodiacConstellationRecipe recipe = roundTrip(FuryBornRecipeTypes.ZODIAC_CONSTELLATION_SERIALIZER.get(), CONSTELLATION, data(CONSTELLATION));
        ItemStack crystal = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("furyborn", "crystal")));
        // Only these five slots are stars: 112 accepts a crystal, while 113 right beside it
        // accepts nothing.
        assertEquals(List.of(96, 98, 112, 126, 128), recipe.getStarSlots());
        assertTrue(recipe.getIngredient(112).test(crystal));
        assertFalse(recipe.getIngredient(113).test(crystal));
        assertSame(crystal.m_41720_(), recipe.getIcon().m_41720_());
        assertEquals(0x8EEBFF, recipe.getColor());
        // The test passes null here, so building the result must not need that argument; the stack
        // carries the recipe id and the colour as tags.
        ItemStack result = recipe.m_8043_(null);
        assertEquals("furyborn:zodiac_constellation", ForgeRegistries.ITEMS.getKey(result.m_41720_()).toString());
        assertEquals(CONSTELLATION.toString(), result.m_41783_().m_128461_("RecipeId"));
        assertEquals(0x8EEBFF, result.m_41783_().m_128451_("Color"));
    }

    @Test
    void infusionRecipeIsReadFromJsonAndSurvivesTheNetwork() {
        ZodiacInfusionRecipe recipe = roundTrip(FuryBornRecipeTypes.ZODIAC_INFUSION_SERIALIZER.get(), INFUSION, data(INFUSION));
        // One constellation at grid position (2, 0), plus 1,000,000 energy, 1000 water, 1000 vapor
        // and 200 ticks; ZodiacMachinesTest stocks its forge ring against exactly these amounts.
        assertEquals(Map.of(new GridPos(2, 0), CONSTELLATION), recipe.getConstellations());
        assertEquals(1_000_000L, recipe.getEnergy());
        assertEquals(List.of(new ZodiacInfusionRecipe.FluidRequirement(new ResourceLocation("water"), 1000)), recipe.getFluids());
        assertEquals(List.of(new ZodiacInfusionRecipe.GasRequirement(new ResourceLocation("furyborn", "vapor"), 1000)), recipe.getGases());
        assertFalse(recipe.getFluid().isEmpty());
        assertFalse(recipe.getGas().isEmpty());
        assertEquals(200, recipe.getDuration());
        assertEquals("furyborn:nanocore_ingot", ForgeRegistries.ITEMS.getKey(recipe.getResult().m_41720_()).toString());
    }

    @Test
    void malformedRecipesAreRejected() {
        var infusion = FuryBornRecipeTypes.ZODIAC_INFUSION_SERIALIZER.get();
        // Each case breaks one rule in its own copy: no result, a constellation x of 3 where the
        // stored JSON uses 2, and an empty constellation list.
        JsonObject noResult = data(INFUSION);
        noResult.remove("result");
        JsonObject offGrid = data(INFUSION);
        offGrid.getAsJsonArray("constellations").get(0).getAsJsonObject().addProperty("x", 3);
        JsonObject noConstellations = data(INFUSION);
        noConstellations.add("constellations", JsonParser.parseString("[]"));
        for (JsonObject json : List.of(noResult, offGrid, noConstellations)) {
            assertThrows(JsonParseException.class, () -> infusion.m_6729_(INFUSION, json));
        }
        var constellation = FuryBornRecipeTypes.ZODIAC_CONSTELLATION_SERIALIZER.get();
        // A pattern holding the symbol X, and an origin_y of 13, must each be refused.
        JsonObject unknownSymbol = data(CONSTELLATION);
        unknownSymbol.add("pattern", JsonParser.parseString("[\"CX\"]"));
        JsonObject outside = data(CONSTELLATION);
        outside.addProperty("origin_y", 13);
        for (JsonObject json : List.of(unknownSymbol, outside)) {
            assertThrows(JsonParseException.class, () -> constellation.m_6729_(CONSTELLATION, json));
        }
    }

    @Test
    void infusionLayoutMatchesInAnyOfFourRotationsOnly() {
        ZodiacInfusionRecipe recipe = FuryBornRecipeTypes.ZODIAC_INFUSION_SERIALIZER.get().m_6729_(INFUSION, data(INFUSION));
        // Quarter turns of (2, 0) give (0, 2), (-2, 0) and (0, -2), and each must match; the
        // position is the failure message.
        for (GridPos pos : List.of(new GridPos(2, 0), new GridPos(0, 2), new GridPos(-2, 0), new GridPos(0, -2))) {
            assertTrue(recipe.matches(Map.of(pos, CONSTELLATION)), pos.toString());
        }
        // The diagonal (2, 2) is no quarter turn of (2, 0), the wrong id in the right place fails,
        // and an extra constellation fails too, so the layout must match exactly rather than
        // merely be contained.
        assertFalse(recipe.matches(Map.of(new GridPos(2, 2), CONSTELLATION)));
        assertFalse(recipe.matches(Map.of(new GridPos(2, 0), INFUSION)));
        assertFalse(recipe.matches(Map.of(new GridPos(2, 0), CONSTELLATION, new GridPos(0, 2), CONSTELLATION)));
    }
}
