// Stand-in for Mekanism 10.4 GuiElement: a widget placed relative to its screen; it draws nothing, its tooltip goes
// to GuiGraphics.
package mekanism.client.gui.element;

import java.util.List;

import mekanism.client.gui.GuiMekanism;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class GuiElement extends AbstractWidget {
    protected final GuiMekanism<?> gui;

    protected GuiElement(GuiMekanism<?> gui, int x, int y, int width, int height) {
        super(gui.getLeft() + x, gui.getTop() + y, width, height, Component.m_237119_());
        this.gui = gui;
    }

    /**
     * Empty here, whereas Mekanism's elements draw their textured backgrounds from this hook.
     */
    public void onDrawBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
    }

    public void renderToolTip(GuiGraphics graphics, int mouseX, int mouseY) {
        List<Component> tooltip = getTooltip();
        if (!tooltip.isEmpty()) graphics.m_280666_(gui.getFont(), tooltip, mouseX, mouseY);
    }

    protected List<Component> getTooltip() {
        return List.of();
    }
}
