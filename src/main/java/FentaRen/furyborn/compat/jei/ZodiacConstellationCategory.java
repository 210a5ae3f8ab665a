/*
 * Lays out and paints the JEI page for a constellation recipe. The page is a GRID_SIZE by
 * GRID_SIZE grid of cells, with an input slot in each cell named by the recipe's star slots and an
 * output slot holding a display stack built from the recipe's id and colour. The background
 * drawable is blank, so draw paints the whole page itself, joins the star cells with coloured
 * lines in list order and marks each star. Slot indices map to cells row by row through cellX and
 * cellY. setRecipe uses the same helpers to place item slots, which keeps the drawn grid and JEI's
 * slots aligned.
 */
package FentaRen.furyborn.compat.jei;

import FentaRen.furyborn.item.FuryBornItems;
import FentaRen.furyborn.item.ZodiacConstellationItem;
import FentaRen.furyborn.recipe.ZodiacConstellationRecipe;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.Nullable;

public class ZodiacConstellationCategory implements IRecipeCategory<ZodiacConstellationRecipe> {
    /**
     * The grid cells start at (7, 13) and step 18 pixels: a 16-pixel item plus a 1-pixel border on
     * each side.
     */
    private static final int WIDTH = 324;
    private static final int HEIGHT = 296;
    private static final int GRID_ORIGIN_X = 7;
    private static final int GRID_ORIGIN_Y = 13;
    private static final int GRID_STEP = 18;
    private static final int BG = 0xFFC6C6C6;
    private static final int PANEL = 0xFFB8B8B8;
    private static final int PANEL_DARK = 0xFF555555;
    private static final int PANEL_LIGHT = 0xFFFFFFFF;
    private static final int PREVIEW = 0xFF8A8A8A;
    private static final int SLOT_BORDER = 0xFF555555;
    private static final int SLOT = 0xFFB8B8B8;

    private final IDrawable background;
    private final IDrawable icon;

    public ZodiacConstellationCategory(IGuiHelper guiHelper) {
        // The drawable is blank and sized to the page, so all visuals come from draw while the
        // size sets the area the page takes.
        this.background = guiHelper.createBlankDrawable(WIDTH, HEIGHT);
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(FuryBornItems.ZODIAC_ITEM_CONTAINER_ITEM.get()));
    }

    @Override
    public RecipeType<ZodiacConstellationRecipe> getRecipeType() {
        return FuryBornJeiPlugin.ZODIAC_CONSTELLATION;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("jei.furyborn.zodiac_constellation");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, ZodiacConstellationRecipe recipe, IFocusGroup focuses) {
        // Inputs are added in getStarSlots order. The +1 offset puts each item inside the 1-pixel
        // border that drawSlot paints at cellX, cellY; for slot 0 the item sits at (8, 14).
        for (int slot : recipe.getStarSlots()) {
            Ingredient ingredient = recipe.getIngredient(slot);
            builder.addSlot(RecipeIngredientRole.INPUT, cellX(slot) + 1, cellY(slot) + 1)
                    .addIngredients(ingredient);
        }

        // (292, 38) sits one pixel inside the output frame drawn at (291, 37) in draw, so the two
        // must move together.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 292, 38)
                .addItemStack(ZodiacConstellationItem.createDisplayStack(recipe.m_6423_(), recipe.getColor()));
    }

    @Override
    public void draw(ZodiacConstellationRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics graphics, double mouseX, double mouseY) {
        // Painted back to front, so later calls cover earlier ones: a base fill, a top band up to
        // y 9 with a light line below it, then the framed panels, slots, rails, star lines, stars
        // and label.
        graphics.m_280509_(0, 0, WIDTH, HEIGHT, BG);
        graphics.m_280509_(0, 0, WIDTH, 9, SLOT_BORDER);
        graphics.m_280509_(0, 9, WIDTH, 10, PANEL_LIGHT);

        // The left panel holds the grid; the right one, spanning x 286 to 318, frames the output
        // preview.
        drawPanel(graphics, 3, 9, 281, 287, PANEL);
        drawPanel(graphics, 286, 19, 318, 74, PREVIEW);

        // Every cell is drawn, not just star cells, so the full grid shows with inputs only where
        // stars are.
        for (int row = 0; row < ZodiacConstellationRecipe.GRID_SIZE; row++) {
            for (int col = 0; col < ZodiacConstellationRecipe.GRID_SIZE; col++) {
                int x = GRID_ORIGIN_X + col * GRID_STEP;
                int y = GRID_ORIGIN_Y + row * GRID_STEP;
                drawSlot(graphics, x, y, SLOT);
            }
        }

        drawSlot(graphics, 291, 37, SLOT);

        drawCircuitRail(graphics, 284, 92, 320, 92, 0x884A5F6A);
        drawCircuitRail(graphics, 302, 75, 302, 124, 0x554A5F6A);

        // Setting the top byte forces full alpha for the star cores, while the lines below use AA
        // there instead and come out translucent.
        int color = 0xFF000000 | recipe.getColor();
        List<Integer> slots = recipe.getStarSlots();
        // Consecutive stars are joined, so n stars give n - 1 lines and a recipe with zero or one
        // star draws none; the list order is the path drawn.
        for (int i = 1; i < slots.size(); i++) {
            drawLine(graphics, pointX(slots.get(i - 1)), pointY(slots.get(i - 1)), pointX(slots.get(i)), pointY(slots.get(i)), 0xAA000000 | recipe.getColor());
        }

        // Each star is three nested squares centred on its cell, 9, 5 and 3 pixels wide, drawn
        // largest first so the white centre ends on top. Drawn after the lines, the stars cover
        // the line ends.
        for (int slot : slots) {
            int x = pointX(slot);
            int y = pointY(slot);
            graphics.m_280509_(x - 4, y - 4, x + 5, y + 5, 0x668EEBFF);
            graphics.m_280509_(x - 2, y - 2, x + 3, y + 3, color);
            graphics.m_280509_(x - 1, y - 1, x + 2, y + 2, 0xFFFFFFFF);
        }

        // Prints recipe.m_6423_().m_135815_() as text at (7, 286), near the bottom left of the
        // page.
        Component id = Component.m_237113_(recipe.m_6423_().m_135815_());
        graphics.m_280614_(Minecraft.m_91087_().f_91062_, id, 7, 286, 0xFF404040, false);
    }

    @Override
    @Nullable
    public ResourceLocation getRegistryName(ZodiacConstellationRecipe recipe) {
        return recipe.m_6423_();
    }

    /**
     * For slot s, cellX = 7 + (s % GRID_SIZE) * 18 and cellY = 13 + (s / GRID_SIZE) * 18. Slot 0
     * gives (7, 13), and slot GRID_SIZE + 2 gives (43, 31). Indices at or above GRID_SIZE squared
     * land below the drawn grid.
     */
    private static int cellX(int slot) {
        return GRID_ORIGIN_X + (slot % ZodiacConstellationRecipe.GRID_SIZE) * GRID_STEP;
    }

    private static int cellY(int slot) {
        return GRID_ORIGIN_Y + (slot / ZodiacConstellationRecipe.GRID_SIZE) * GRID_STEP;
    }

    /**
     * Adds half of GRID_STEP to reach the centre of the 18-pixel cell, where lines and star marks
     * are anchored; slot 0 gives (16, 22).
     */
    private static int pointX(int slot) {
        return cellX(slot) + 9;
    }

    private static int pointY(int slot) {
        return cellY(slot) + 9;
    }

    /**
     * The border ring lies one pixel outside the given bounds. Inside it come the fill, a light
     * top row and left column, and a dark one-pixel strip down the right edge inset 4 pixels at
     * each end. Last are 4-by-2 markers every 12 pixels from top + 8 while below bottom - 4; for
     * the preview panel (19 to 74) these start at 27, 39, 51 and 63.
     */
    private static void drawPanel(GuiGraphics graphics, int left, int top, int right, int bottom, int fill) {
        graphics.m_280509_(left - 1, top - 1, right + 1, bottom + 1, SLOT_BORDER);
        graphics.m_280509_(left, top, right, bottom, fill);
        graphics.m_280509_(left, top, right, top + 1, PANEL_LIGHT);
        graphics.m_280509_(left, top, left + 1, bottom, PANEL_LIGHT);
        graphics.m_280509_(right - 1, top + 4, right, bottom - 4, 0xFF233138);
        for (int y = top + 8; y < bottom - 4; y += 12) {
            graphics.m_280509_(right - 4, y, right, y + 2, 0xFF63DCEB);
        }
    }

    /**
     * Occupies exactly 18 by 18 from (x, y): a border-coloured square, the fill inset by one
     * pixel, and a light top row and left column.
     */
    private static void drawSlot(GuiGraphics graphics, int x, int y, int fill) {
        graphics.m_280509_(x, y, x + 18, y + 18, SLOT_BORDER);
        graphics.m_280509_(x + 1, y + 1, x + 17, y + 17, fill);
        graphics.m_280509_(x + 1, y + 1, x + 17, y + 2, PANEL_LIGHT);
        graphics.m_280509_(x + 1, y + 1, x + 2, y + 17, PANEL_LIGHT);
    }

    /**
     * The end squares are 5 by 5 and are drawn after the line, so they cover its ends.
     */
    private static void drawCircuitRail(GuiGraphics graphics, int x0, int y0, int x1, int y1, int color) {
        drawLine(graphics, x0, y0, x1, y1, color);
        graphics.m_280509_(x0 - 2, y0 - 2, x0 + 3, y0 + 3, 0xAA5F7782);
        graphics.m_280509_(x1 - 2, y1 - 2, x1 + 3, y1 + 3, 0xAA5F7782);
    }

    // Bresenham line drawn with 2x2 pixel blocks
    private static void drawLine(GuiGraphics graphics, int x0, int y0, int x1, int y1, int color) {
        // dy is kept negative so that err = dx + dy tracks the error for both axes. Each step
        // moves x when 2 * err >= dy and y when 2 * err <= dx, or both on a diagonal. From (0, 0)
        // to (3, 1), err starts at 2 and blocks land at (0, 0), (1, 0), (2, 1) and (3, 1), then
        // the endpoint check returns.
        int dx = Math.abs(x1 - x0);
        int dy = -Math.abs(y1 - y0);
        int sx = x0 < x1 ? 1 : -1;
        int sy = y0 < y1 ? 1 : -1;
        int err = dx + dy;

        int x = x0;
        int y = y0;
        while (true) {
            // Each point covers a 2-by-2 block from (x, y), so lines reach one pixel right of and
            // below their endpoints. Equal start and end points draw a single block and return.
            graphics.m_280509_(x, y, x + 2, y + 2, color);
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
