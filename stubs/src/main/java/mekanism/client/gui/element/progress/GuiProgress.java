// Stand-in for Mekanism 10.4 GuiProgress: a progress bar (draws nothing).
package mekanism.client.gui.element.progress;

import mekanism.client.gui.GuiMekanism;
import mekanism.client.gui.element.GuiElement;

public class GuiProgress extends GuiElement {
    public GuiProgress(IProgressInfoHandler handler, ProgressType type, GuiMekanism<?> gui, int x, int y) {
        super(gui, x, y, type.width, type.height);
    }

    public interface IProgressInfoHandler {
        double getProgress();
    }
}
