// Stand-in for Minecraft 1.20.1 GuiGraphics: drawing calls are accepted and draw nothing; the last tooltip's lines are kept.
package net.minecraft.client.gui;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    public List<Component> lastTooltip = List.of();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
    }

    public PoseStack m_280168_() {
        return pose;
    }

    /**
     * Returns x unchanged, whereas Minecraft returns the x just after the drawn text.
     */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return x;
    }

    public void m_280509_(int x0, int y0, int x1, int y1, int color) {
    }

    public void m_280480_(ItemStack stack, int x, int y) {
    }

    public void m_280588_(int x0, int y0, int x1, int y1) {
    }

    public void m_280618_() {
    }

    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        m_280666_(font, stack.m_41651_(minecraft.f_91074_, TooltipFlag.f_256752_), x, y);
    }

    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        lastTooltip = List.copyOf(lines);
    }
}
