// Stand-in for JEI RecipeIngredientRole.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    INPUT, OUTPUT
}
