// Stand-in for Mekanism 10.4 GuiInnerScreen: the dark inner panel of a screen (draws nothing).
package mekanism.client.gui.element;

import mekanism.client.gui.GuiMekanism;

public class GuiInnerScreen extends GuiElement {
    public GuiInnerScreen(GuiMekanism<?> gui, int x, int y, int width, int height) {
        super(gui, x, y, width, height);
    }
}
