// Stand-in for Mekanism 10.4 GuiMekanism: a container screen built from Mekanism GUI elements (drawing nothing).
package mekanism.client.gui;

import mekanism.client.gui.element.GuiElement;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class GuiMekanism<CONTAINER extends AbstractContainerMenu> extends AbstractContainerScreen<CONTAINER> {
    protected GuiMekanism(CONTAINER container, Inventory inventory, Component title) {
        super(container, inventory, title);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        addGuiElements();
    }

    protected void addGuiElements() {
    }

    /**
     * Only element children get onDrawBackground here; Mekanism's screen also draws its window
     * background first, which this stub leaves out.
     */
    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        for (AbstractWidget widget : children()) {
            if (widget instanceof GuiElement element) element.onDrawBackground(graphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        drawForegroundText(graphics, mouseX, mouseY);
    }

    protected void drawForegroundText(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    public Font getFont() {
        return f_96547_;
    }

    public int getLeft() {
        return f_97735_;
    }

    public int getTop() {
        return f_97736_;
    }
}
