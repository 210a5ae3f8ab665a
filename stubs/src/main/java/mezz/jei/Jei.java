// Stand-in for JEI's runtime: finds the @JeiPlugin classes that the loader's scan saw and calls them as JEI does
// (each registration phase across all plugins), keeping what they register; lays a recipe out into recorded slots.
package mezz.jei;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientRenderer;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import standin.Host;

public final class Jei implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration, IRecipeTransferRegistration,
        IGuiHandlerRegistration, IJeiHelpers, IGuiHelper {
    public final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    public final List<TransferHandler> transferHandlers = new ArrayList<>();
    public final List<ClickArea> clickAreas = new ArrayList<>();

    public record TransferHandler(Class<?> containerClass, MenuType<?> menuType, RecipeType<?> recipeType, int recipeSlotStart, int recipeSlotCount,
            int inventorySlotStart, int inventorySlotCount) {
    }

    public record ClickArea(Class<?> screenClass, int x, int y, int width, int height, List<RecipeType<?>> recipeTypes) {
    }

    public static Jei start() {
        return start(findPlugins());
    }

    /**
     * Only these five registration phases run, whereas JEI also calls others such as
     * registerItemSubtypes, registerIngredients and onRuntimeAvailable, so plugins here never
     * receive those calls.
     */
    public static Jei start(List<IModPlugin> plugins) {
        Jei jei = new Jei();
        plugins.forEach(plugin -> plugin.registerCategories(jei));
        plugins.forEach(plugin -> plugin.registerRecipes(jei));
        plugins.forEach(plugin -> plugin.registerRecipeCatalysts(jei));
        plugins.forEach(plugin -> plugin.registerRecipeTransferHandlers(jei));
        plugins.forEach(plugin -> plugin.registerGuiHandlers(jei));
        return jei;
    }

    public static List<IModPlugin> findPlugins() {
        List<IModPlugin> plugins = new ArrayList<>();
        try {
            for (String name : Host.ANNOTATED.getOrDefault("Lmezz/jei/api/JeiPlugin;", List.of()))
                plugins.add((IModPlugin) Class.forName(name).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the JEI plugins", e);
        }
        return plugins;
    }

    @SuppressWarnings("unchecked")
    public <T> Layout layout(RecipeType<T> recipeType, T recipe) {
        Layout layout = new Layout();
        ((IRecipeCategory<T>) categories.get(recipeType)).setRecipe(layout, recipe, new IFocusGroup() {
        });
        return layout;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) {
            if (categories.putIfAbsent(category.getRecipeType(), category) != null) throw new IllegalArgumentException("Duplicate category " + category.getRecipeType());
        }
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public IDrawable createBlankDrawable(int width, int height) {
        // Width and height are ignored, whereas JEI's blank drawable has the size asked for.
        return new IDrawable() {};
    }

    @Override
    public IDrawable createDrawableItemStack(ItemStack stack) {
        // The stack is ignored, whereas JEI's drawable renders it.
        return new IDrawable() {};
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
        recipes.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(added);
    }

    @Override
    public void addRecipeCatalyst(ItemStack catalyst, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> type : recipeTypes) catalysts.computeIfAbsent(type, key -> new ArrayList<>()).add(catalyst);
    }

    @Override
    public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(Class<? extends C> containerClass, MenuType<C> menuType, RecipeType<R> recipeType,
            int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) {
        transferHandlers.add(new TransferHandler(containerClass, menuType, recipeType, recipeSlotStart, recipeSlotCount, inventorySlotStart, inventorySlotCount));
    }

    @Override
    public void addRecipeClickArea(Class<?> screenClass, int x, int y, int width, int height, RecipeType<?>... recipeTypes) {
        clickAreas.add(new ClickArea(screenClass, x, y, width, height, List.of(recipeTypes)));
    }

    public static final class Layout implements IRecipeLayoutBuilder, IRecipeSlotsView {
        public final List<Slot> slots = new ArrayList<>();
        public final List<Slot> invisible = new ArrayList<>();

        @Override
        public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
            Slot slot = new Slot(role, x, y);
            slots.add(slot);
            return slot;
        }

        @Override
        public Slot addInvisibleIngredients(RecipeIngredientRole role) {
            Slot slot = new Slot(role, 0, 0);
            invisible.add(slot);
            return slot;
        }
    }

    public static final class Slot implements IRecipeSlotBuilder {
        public final RecipeIngredientRole role;
        public final int x;
        public final int y;
        public final List<Object> ingredients = new ArrayList<>();
        public long fluidCapacity;
        public IIngredientRenderer<?> renderer;

        Slot(RecipeIngredientRole role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        @Override
        public <I> IRecipeSlotBuilder addIngredient(IIngredientType<I> type, I ingredient) {
            ingredients.add(ingredient);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
            Collections.addAll(ingredients, (Object[]) ingredient.m_43908_());
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            ingredients.add(stack);
            return this;
        }

        @Override
        public IRecipeSlotBuilder setFluidRenderer(long capacity, boolean showCapacity, int width, int height) {
            // Only the capacity is kept, whereas JEI also uses showCapacity, width and height to
            // size and label the fluid gauge.
            fluidCapacity = capacity;
            return this;
        }

        @Override
        public <T> IRecipeSlotBuilder setCustomRenderer(IIngredientType<T> type, IIngredientRenderer<T> renderer) {
            this.renderer = renderer;
            return this;
        }
    }
}
