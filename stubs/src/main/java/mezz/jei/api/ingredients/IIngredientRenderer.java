// Stand-in for JEI IIngredientRenderer: a slot's custom renderer (the stand-in draws nothing).
package mezz.jei.api.ingredients;

public interface IIngredientRenderer<T> {
}
