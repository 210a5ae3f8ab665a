/*
 * Sets up the "furyborn" deferred registers for recipe types and recipe serializers, and adds two
 * recipe kinds, each a type paired with a serializer under the same path. The RegistryObject
 * fields resolve only after register has attached both registers to the mod event bus and the
 * registry events have fired, so call get() on them only after that point.
 */
package FentaRen.furyborn.recipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FuryBornRecipeTypes {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "furyborn");

    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
            DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "furyborn");

    public static final RegistryObject<RecipeType<ZodiacConstellationRecipe>> ZODIAC_CONSTELLATION_TYPE =
            RECIPE_TYPES.register("zodiac_constellation", () -> new RecipeType<>() {
                @Override
                public String toString() { return "furyborn:zodiac_constellation"; }
            });

    public static final RegistryObject<RecipeSerializer<ZodiacConstellationRecipe>> ZODIAC_CONSTELLATION_SERIALIZER =
            RECIPE_SERIALIZERS.register("zodiac_constellation", ZodiacConstellationRecipe.Serializer::new);

    public static final RegistryObject<RecipeType<ZodiacInfusionRecipe>> ZODIAC_INFUSION_TYPE =
            RECIPE_TYPES.register("zodiac_infusion", () -> new RecipeType<>() {
                @Override
                public String toString() { return "furyborn:zodiac_infusion"; }
            });

    public static final RegistryObject<RecipeSerializer<ZodiacInfusionRecipe>> ZODIAC_INFUSION_SERIALIZER =
            RECIPE_SERIALIZERS.register("zodiac_infusion", ZodiacInfusionRecipe.Serializer::new);

    /**
     * Call this during mod setup, before registry events fire; otherwise none of the entries above
     * are created.
     */
    public static void register(IEventBus eventBus) {
        RECIPE_TYPES.register(eventBus);
        RECIPE_SERIALIZERS.register(eventBus);
    }
}
