// Stand-in for JEI IFocusGroup: the focuses a layout is made for (the stand-in JEI passes none).
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
