// Stand-in for JEI IGuiHandlerRegistration: recipe click areas on screens.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;

public interface IGuiHandlerRegistration {
    void addRecipeClickArea(Class<?> screenClass, int x, int y, int width, int height, RecipeType<?>... recipeTypes);
}
