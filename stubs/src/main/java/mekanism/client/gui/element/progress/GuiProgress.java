// Stand-in for Mekanism 10.4 GuiProgress: a progress bar that reads its handler's progress when it draws (drawing nothing).
package mekanism.client.gui.element.progress;

import mekanism.client.gui.GuiMekanism;
import mekanism.client.gui.element.GuiElement;

import net.minecraft.client.gui.GuiGraphics;

public class GuiProgress extends GuiElement {
    private final IProgressInfoHandler handler;

    public GuiProgress(IProgressInfoHandler handler, ProgressType type, GuiMekanism<?> gui, int x, int y) {
        super(gui, x, y, type.width, type.height);
        this.handler = handler;
    }

    @Override
    public void onDrawBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Asks for a plain white fill here, whereas Mekanism draws the progress type's texture.
        graphics.m_280509_(m_252754_(), m_252907_(), m_252754_() + (int) (handler.getProgress() * f_93618_), m_252907_() + f_93619_, 0xFFFFFFFF);
    }

    public interface IProgressInfoHandler {
        double getProgress();
    }
}
