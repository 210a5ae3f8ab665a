// Stand-in for Minecraft 1.20.1 Screen: init/render/tick/onClose/removed hooks, its widgets with focus and mouse dispatch; draws nothing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;
    private boolean dragging;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_169413_();
        m_7856_();
    }

    protected void m_7856_() {
    }

    public List<AbstractWidget> children() {
        return widgets;
    }

    protected void m_169413_() {
        widgets.clear();
        focused = null;
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        return m_142416_(widget);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) widget.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * This draws nothing here, while Minecraft paints the screen's background.
     */
    public void m_280273_(GuiGraphics graphics) {
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : widgets) {
            if (widget.m_6375_(mouseX, mouseY, button)) {
                if (focused != null && focused != widget) focused.m_93692_(false);
                focused = widget;
                widget.m_93692_(true);
                dragging = button == 0;
                return true;
            }
        }
        return false;
    }

    /**
     * This only clears dragging, while Minecraft also passes the release to the widget under the
     * pointer.
     */
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        dragging = false;
        return false;
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return focused != null && dragging && focused.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * This always returns false, while Minecraft passes the scroll to the widget under the
     * pointer.
     */
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }
}
