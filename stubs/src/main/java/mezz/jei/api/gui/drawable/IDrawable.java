// Stand-in for JEI IDrawable (the stand-in draws nothing).
package mezz.jei.api.gui.drawable;

public interface IDrawable {
}
