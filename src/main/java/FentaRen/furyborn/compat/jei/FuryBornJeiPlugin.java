/*
 * Connects the mod's two zodiac recipe kinds to JEI. It declares a JEI recipe type for each kind
 * and registers a display category per type. It loads the recipes from the current level's recipe
 * manager and names the items that act as catalysts. It also lets the two projector menus receive
 * recipe transfers and marks click areas on three screens that open the matching recipe list. The
 * recipe manager is read fresh from the client level each time it is needed, so with no level
 * loaded recipe registration is skipped and the static lookups give an empty list or null.
 */
package FentaRen.furyborn.compat.jei;

import FentaRen.furyborn.client.screen.ZodiacCraftingTableScreen;
import FentaRen.furyborn.client.screen.ZodiacInfusionForgeScreen;
import FentaRen.furyborn.client.screen.ZodiacItemContainerScreen;
import FentaRen.furyborn.item.FuryBornItems;
import FentaRen.furyborn.menu.AbstractZodiacProjectorMenu;
import FentaRen.furyborn.menu.FuryBornMenus;
import FentaRen.furyborn.menu.ZodiacCraftingTableMenu;
import FentaRen.furyborn.menu.ZodiacItemContainerMenu;
import FentaRen.furyborn.recipe.FuryBornRecipeTypes;
import FentaRen.furyborn.recipe.ZodiacConstellationRecipe;
import FentaRen.furyborn.recipe.ZodiacInfusionRecipe;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

@JeiPlugin
public class FuryBornJeiPlugin implements IModPlugin {
    /**
     * ZodiacConstellationCategory.getRecipeType returns this same constant, which ties that
     * category's layout to the recipes, catalysts, transfers and click areas registered below
     * under it.
     */
    public static final RecipeType<ZodiacConstellationRecipe> ZODIAC_CONSTELLATION = RecipeType.create("furyborn", "zodiac_constellation", ZodiacConstellationRecipe.class);
    public static final RecipeType<ZodiacInfusionRecipe> ZODIAC_INFUSION = RecipeType.create("furyborn", "zodiac_infusion", ZodiacInfusionRecipe.class);

    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath("furyborn", "jei");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(
                new ZodiacConstellationCategory(registration.getJeiHelpers().getGuiHelper()),
                new ZodiacInfusionCategory(registration.getJeiHelpers().getGuiHelper())
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Without a loaded level there is no recipe manager to read, so the method returns before
        // adding anything and neither type gets recipes.
        RecipeManager recipeManager = getRecipeManager();
        if (recipeManager == null) {
            return;
        }

        // Each JEI type is filled with the manager's recipes of the matching game type from
        // FuryBornRecipeTypes, so a recipe only shows up here if it is registered under that type.
        registration.addRecipes(
                ZODIAC_CONSTELLATION,
                recipeManager.m_44013_(FuryBornRecipeTypes.ZODIAC_CONSTELLATION_TYPE.get())
        );
        registration.addRecipes(
                ZODIAC_INFUSION,
                recipeManager.m_44013_(FuryBornRecipeTypes.ZODIAC_INFUSION_TYPE.get())
        );
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Both the item container and the crafting table items are catalysts for constellation
        // recipes; only the infusion forge item is tied to infusion recipes.
        registration.addRecipeCatalyst(new ItemStack(FuryBornItems.ZODIAC_ITEM_CONTAINER_ITEM.get()), ZODIAC_CONSTELLATION);
        registration.addRecipeCatalyst(new ItemStack(FuryBornItems.ZODIAC_CRAFTING_TABLE_ITEM.get()), ZODIAC_CONSTELLATION);
        registration.addRecipeCatalyst(new ItemStack(FuryBornItems.ZODIAC_INFUSION_FORGE_ITEM.get()), ZODIAC_INFUSION);
    }

    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        // The arguments are the menu class and menu type, the recipe type, then the first recipe
        // slot (0) and the recipe slot count (MACHINE_SLOTS), then the first player inventory slot
        // and the 36 player slots. Changing the slot layout in AbstractZodiacProjectorMenu changes
        // what JEI fills.
        registration.addRecipeTransferHandler(
                ZodiacItemContainerMenu.class,
                FuryBornMenus.ZODIAC_ITEM_CONTAINER.get(),
                ZODIAC_CONSTELLATION,
                0,
                AbstractZodiacProjectorMenu.MACHINE_SLOTS,
                AbstractZodiacProjectorMenu.PLAYER_INV_START,
                36
        );
        // Uses the same AbstractZodiacProjectorMenu slot constants as the item container above.
        registration.addRecipeTransferHandler(
                ZodiacCraftingTableMenu.class,
                FuryBornMenus.ZODIAC_CRAFTING_TABLE.get(),
                ZODIAC_CONSTELLATION,
                0,
                AbstractZodiacProjectorMenu.MACHINE_SLOTS,
                AbstractZodiacProjectorMenu.PLAYER_INV_START,
                36
        );
    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        // Each area is given as x, y, width and height on the screen, and clicking it opens the
        // listed recipe type. Both projector screens share a 220 by 278 region starting at (292,
        // 14), and the forge uses a 146 by 98 region at (118, 18).
        registration.addRecipeClickArea(ZodiacItemContainerScreen.class, 292, 14, 220, 278, ZODIAC_CONSTELLATION);
        registration.addRecipeClickArea(ZodiacCraftingTableScreen.class, 292, 14, 220, 278, ZODIAC_CONSTELLATION);
        registration.addRecipeClickArea(ZodiacInfusionForgeScreen.class, 118, 18, 146, 98, ZODIAC_INFUSION);
    }

    /**
     * Reads the list anew on each call rather than caching it, and gives an empty list when no
     * level is loaded.
     */
    static List<ZodiacConstellationRecipe> getConstellationRecipes() {
        RecipeManager recipeManager = getRecipeManager();
        return recipeManager == null ? List.of() : recipeManager.m_44013_(FuryBornRecipeTypes.ZODIAC_CONSTELLATION_TYPE.get());
    }

    /**
     * Linear search comparing each recipe's m_6423_ with id. It returns null both when no recipe
     * matches and when no level is loaded, so callers must handle null.
     */
    static ZodiacConstellationRecipe getConstellationRecipe(ResourceLocation id) {
        return getConstellationRecipes().stream()
                .filter(recipe -> recipe.m_6423_().equals(id))
                .findFirst()
                .orElse(null);
    }

    /**
     * Returns null rather than throwing when the client has no level; registerRecipes and
     * getConstellationRecipes both check for that null.
     */
    private static RecipeManager getRecipeManager() {
        Level level = Minecraft.m_91087_().f_91073_;
        return level == null ? null : level.m_7465_();
    }
}
