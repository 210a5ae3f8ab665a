/*
 * Lays out the Mekanism-styled container GUI for a zodiac projector and draws a constellation
 * preview over it. addGuiElements places the grid slot backgrounds, the player inventory slots and
 * the framed preview panel. Each foreground pass draws three layers in order: a 14-cell grid, a
 * small marker for every occupied grid slot, then the projected recipe's stars and joining lines
 * on top. The lines fill in along the star list as the block entity's crafting progress rises.
 * slotX and slotY map a slot index to preview pixels, so markers and stars share one layout.
 */
package FentaRen.furyborn.client.screen;

import FentaRen.furyborn.blockentity.AbstractZodiacProjectorBlockEntity;
import FentaRen.furyborn.menu.AbstractZodiacProjectorMenu;

import java.util.List;

import mekanism.client.gui.GuiMekanism;
import mekanism.client.gui.element.GuiInnerScreen;
import mekanism.client.gui.element.slot.GuiSlot;
import mekanism.client.gui.element.slot.SlotType;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

public abstract class AbstractZodiacProjectorScreen<M extends AbstractZodiacProjectorMenu<? extends AbstractZodiacProjectorBlockEntity>> extends GuiMekanism<M> {
    private static final int PLAYER_INV_X = 179;
    private static final int PLAYER_INV_Y = 304;
    private static final int PREVIEW_X = 316;
    private static final int PREVIEW_Y = 42;
    private static final int PREVIEW_SIZE = 172;

    protected AbstractZodiacProjectorScreen(M menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Sets a 520 by 392 GUI area and the positions of the two labels that drawForegroundText
        // draws at f_97728_/f_97729_ and f_97730_/f_97731_.
        f_97726_ = 520;
        f_97727_ = 392;
        f_97730_ = 179;
        f_97731_ = 292;
        f_97728_ = 8;
        f_97729_ = 6;
    }

    @Override
    protected void addGuiElements() {
        super.addGuiElements();
        addRenderableWidget(new GuiInnerScreen(this, 298, 18, 214, 218));
        for (int row = 0; row < AbstractZodiacProjectorBlockEntity.GRID_SIZE; row++) {
            for (int col = 0; col < AbstractZodiacProjectorBlockEntity.GRID_SIZE; col++) {
                // One input slot per grid cell, laid out on an 18-pixel pitch from (7, 17).
                addRenderableWidget(new GuiSlot(SlotType.INPUT, this, 7 + col * 18, 17 + row * 18));
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // The -1 offsets place each slot frame one pixel up and left of the item position.
                addRenderableWidget(new GuiSlot(SlotType.NORMAL, this, PLAYER_INV_X + col * 18 - 1, PLAYER_INV_Y + row * 18 - 1));
            }
        }
        for (int col = 0; col < 9; col++) {
            // The hotbar frame sits at y 361, which leaves a 4-pixel gap below the third inventory
            // row, whose frames end at 357.
            addRenderableWidget(new GuiSlot(SlotType.NORMAL, this, PLAYER_INV_X + col * 18 - 1, PLAYER_INV_Y + 57));
        }
    }

    @Override
    protected void drawForegroundText(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0x404040, false);
        guiGraphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 0x404040, false);
        drawConstellationPreview(guiGraphics);
    }

    private void drawConstellationPreview(GuiGraphics guiGraphics) {
        drawGrid(guiGraphics);
        drawPlacedItemStars(guiGraphics);
        f_97732_.getBlockEntity().getProjectedRecipe().ifPresent(recipe -> {
            // Forcing the top byte to 0xFF makes the recipe colour fully opaque.
            int color = 0xFF000000 | recipe.getColor();
            List<Integer> slots = recipe.getStarSlots();
            float build = f_97732_.getBlockEntity().isCompleted() ? 1.0F : f_97732_.getBlockEntity().getCraftingProgress(0.0F);
            // Progress is spread over the segments between stars. For 5 stars at build 0.6 this
            // gives 2.4: segments 1 and 2 are full, segment 3 is 40% drawn and segment 4 is
            // skipped. Math.max keeps the value from going negative when there is one star or
            // none.
            float segmentProgress = build * Math.max(1, slots.size() - 1);
            for (int i = 1; i < slots.size(); i++) {
                int startSlot = slots.get(i - 1);
                int endSlot = slots.get(i);
                float lineProgress = Mth.m_14036_(segmentProgress - (i - 1), 0.0F, 1.0F);
                if (lineProgress > 0.0F) {
                    drawPartialLine(guiGraphics, slotX(startSlot), slotY(startSlot), slotX(endSlot), slotY(endSlot), color, lineProgress);
                }
            }
            // Stars are drawn after the lines so they sit on top. Each star is three nested
            // squares: a translucent 7-pixel halo, a 5-pixel square in the recipe colour and a
            // 3-pixel white core.
            for (int slot : slots) {
                int x = slotX(slot);
                int y = slotY(slot);
                guiGraphics.m_280509_(x - 3, y - 3, x + 4, y + 4, 0x558EEBFF);
                guiGraphics.m_280509_(x - 2, y - 2, x + 3, y + 3, color);
                guiGraphics.m_280509_(x - 1, y - 1, x + 2, y + 2, 0xFFFFFFFF);
            }
        });
    }

    private static void drawGrid(GuiGraphics guiGraphics) {
        for (int i = 0; i <= 14; i++) {
            int pos = Math.round(i * PREVIEW_SIZE / 14.0F);
            int color = i == 7 ? 0x886E8B94 : 0x334F676F;
            guiGraphics.m_280509_(PREVIEW_X + pos, PREVIEW_Y, PREVIEW_X + pos + 1, PREVIEW_Y + PREVIEW_SIZE + 1, color);
            guiGraphics.m_280509_(PREVIEW_X, PREVIEW_Y + pos, PREVIEW_X + PREVIEW_SIZE + 1, PREVIEW_Y + pos + 1, color);
        }
    }

    private void drawPlacedItemStars(GuiGraphics guiGraphics) {
        for (int slot = 0; slot < AbstractZodiacProjectorBlockEntity.SLOT_COUNT; slot++) {
            if (!f_97732_.getBlockEntity().getItems().getStackInSlot(slot).m_41619_()) {
                int x = slotX(slot);
                int y = slotY(slot);
                guiGraphics.m_280509_(x - 2, y - 2, x + 3, y + 3, 0x775E747F);
                guiGraphics.m_280509_(x - 1, y - 1, x + 2, y + 2, 0xFFFFFFFF);
            }
        }
    }

    private static int slotX(int slot) {
        // The column is the remainder of the slot index, scaled by 172/14. For column 3: 3*172/14
        // = 36.86, which rounds to 37, so x = 353.
        return PREVIEW_X + Math.round((slot % AbstractZodiacProjectorBlockEntity.GRID_SIZE) * PREVIEW_SIZE / 14.0F);
    }

    private static int slotY(int slot) {
        // The row is found by integer division of the slot index and uses the same 172/14 step as
        // slotX.
        return PREVIEW_Y + Math.round((slot / AbstractZodiacProjectorBlockEntity.GRID_SIZE) * PREVIEW_SIZE / 14.0F);
    }

    private static void drawPartialLine(GuiGraphics guiGraphics, int x0, int y0, int x1, int y1, int color, float progress) {
        // Moves the end point back along the segment by progress before drawing. For example,
        // (0,0) to (10,4) at 0.5 ends at (5,2).
        x1 = Math.round(x0 + (x1 - x0) * Mth.m_14036_(progress, 0.0F, 1.0F));
        y1 = Math.round(y0 + (y1 - y0) * Mth.m_14036_(progress, 0.0F, 1.0F));
        int dx = Math.abs(x1 - x0);
        int dy = -Math.abs(y1 - y0);
        int sx = x0 < x1 ? 1 : -1;
        int sy = y0 < y1 ? 1 : -1;
        // Bresenham stepping with dy kept negative. The single error term decides, step by step,
        // whether to move in x, in y or in both, and each point is stamped as a 2x2 square. The
        // loop ends only when it lands exactly on the end point.
        int err = dx + dy;
        int x = x0;
        int y = y0;
        while (true) {
            guiGraphics.m_280509_(x, y, x + 2, y + 2, color);
            if (x == x1 && y == y1) {
                return;
            }
            int e2 = 2 * err;
            if (e2 >= dy) {
                err += dy;
                x += sx;
            }
            if (e2 <= dx) {
                err += dx;
                y += sy;
            }
        }
    }
}
