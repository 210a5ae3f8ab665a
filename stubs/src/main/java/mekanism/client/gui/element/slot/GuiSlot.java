// Stand-in for Mekanism 10.4 GuiSlot: an 18x18 slot frame (draws nothing).
package mekanism.client.gui.element.slot;

import mekanism.client.gui.GuiMekanism;
import mekanism.client.gui.element.GuiElement;

public class GuiSlot extends GuiElement {
    public GuiSlot(SlotType type, GuiMekanism<?> gui, int x, int y) {
        super(gui, x, y, 18, 18);
    }
}
