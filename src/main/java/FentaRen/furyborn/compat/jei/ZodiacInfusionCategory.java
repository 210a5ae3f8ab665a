/*
 * Builds the JEI page for a zodiac infusion recipe. setRecipe places constellation icons on a 5x5
 * grid keyed by each GridPos, lays fluid and gas inputs in one row, adds constellation star
 * ingredients as hidden inputs, and puts the result in an output slot. draw then paints the
 * matching backdrop: panels, the 25 grid frames with a highlighted centre, an arrow, coloured
 * lines from each constellation to the centre, and text for energy, fluids and gases. Both methods
 * turn grid coordinates into pixels through the shared gridPoint/gridCell helpers, so slots land
 * inside the drawn frames. A constellation id that FuryBornJeiPlugin cannot resolve falls back to
 * a default icon and colour.
 */
package FentaRen.furyborn.compat.jei;

import FentaRen.furyborn.item.FuryBornItems;
import FentaRen.furyborn.item.ZodiacConstellationItem;
import FentaRen.furyborn.recipe.ZodiacConstellationRecipe;
import FentaRen.furyborn.recipe.ZodiacInfusionRecipe;

import java.util.Map;

import mekanism.api.chemical.gas.GasStack;
import mekanism.client.jei.ChemicalStackRenderer;
import mekanism.client.jei.MekanismJEI;

import mezz.jei.api.forge.ForgeTypes;
import mezz.jei.api.gui.builder.IIngredientAcceptor;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

public class ZodiacInfusionCategory implements IRecipeCategory<ZodiacInfusionRecipe> {
    private static final int WIDTH = 230;
    private static final int HEIGHT = 126;
    /**
     * GRID_X and GRID_Y are the pixel centre of grid column and row -2, and GRID_STEP is the
     * spacing between centres, so grid (0,0) sits at (51, 54).
     */
    private static final int GRID_X = 15;
    private static final int GRID_Y = 18;
    private static final int GRID_STEP = 18;

    /**
     * ARGB colours; the 0xFF top byte makes each one opaque.
     */
    private static final int BG = 0xFFC6C6C6;
    private static final int PANEL = 0xFFB8B8B8;
    private static final int PANEL_DARK = 0xFF555555;
    private static final int PANEL_LIGHT = 0xFFFFFFFF;
    private static final int PREVIEW = 0xFF8A8A8A;
    private static final int SLOT_BORDER = 0xFF555555;
    private static final int SLOT = 0xFFB8B8B8;
    private static final int CORE_SLOT = 0xFF63DCEB;

    private final IDrawable background;
    private final IDrawable icon;

    public ZodiacInfusionCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createBlankDrawable(WIDTH, HEIGHT);
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(FuryBornItems.ZODIAC_INFUSION_FORGE_ITEM.get()));
    }

    @Override
    public RecipeType<ZodiacInfusionRecipe> getRecipeType() {
        return FuryBornJeiPlugin.ZODIAC_INFUSION;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("jei.furyborn.zodiac_infusion");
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
    public void setRecipe(IRecipeLayoutBuilder builder, ZodiacInfusionRecipe recipe, IFocusGroup focuses) {
        // Each slot sits 1 pixel inside the frame draw paints for the same cell. For key (0,0) the
        // cell is (42,45) and the slot is (43,46). Keys are not range-checked, so a position
        // outside -2..2 gets a slot with no frame under it.
        for (Map.Entry<ZodiacInfusionRecipe.GridPos, ResourceLocation> entry : recipe.getConstellations().entrySet()) {
            ZodiacConstellationRecipe constellation = FuryBornJeiPlugin.getConstellationRecipe(entry.getValue());
            // An unresolved constellation id still gets a slot, showing a plain constellation
            // item.
            ItemStack iconStack = constellation == null
                    ? new ItemStack(FuryBornItems.ZODIAC_CONSTELLATION.get())
                    : ZodiacConstellationItem.createDisplayStack(constellation.m_6423_(), constellation.getColor());
            int x = gridCellX(entry.getKey().x()) + 1;
            int y = gridCellY(entry.getKey().z()) + 1;
            builder.addSlot(RecipeIngredientRole.INPUT, x, y)
                    .addItemStack(iconStack);
        }

        // Fluids and then gases share one row at y=26, moving 20 px per entry: 112, 132, 152 and
        // so on.
        int resourceX = 112;
        for (ZodiacInfusionRecipe.FluidRequirement fluid : recipe.getFluids()) {
            FluidStack fluidStack = new FluidStack(fluid.getFluid(), fluid.amount());
            builder.addSlot(RecipeIngredientRole.INPUT, resourceX, 26)
                    .addIngredient(ForgeTypes.FLUID_STACK, fluidStack)
                    .setFluidRenderer(fluid.amount(), false, 16, 16);
            resourceX += 20;
        }
        for (ZodiacInfusionRecipe.GasRequirement gas : recipe.getGases()) {
            GasStack gasStack = new GasStack(gas.getGas(), gas.amount());
            builder.addSlot(RecipeIngredientRole.INPUT, resourceX, 26)
                    .addIngredient(MekanismJEI.TYPE_GAS, gasStack)
                    .setCustomRenderer(MekanismJEI.TYPE_GAS, new ChemicalStackRenderer(gas.amount(), 16, 16));
            resourceX += 20;
        }

        // Star ingredients are attached without visible slots, so a JEI lookup on those items can
        // still find this recipe.
        IIngredientAcceptor<?> invisibleInputs = builder.addInvisibleIngredients(RecipeIngredientRole.INPUT);
        for (ResourceLocation constellationId : recipe.getConstellations().values()) {
            ZodiacConstellationRecipe constellation = FuryBornJeiPlugin.getConstellationRecipe(constellationId);
            if (constellation == null) {
                continue;
            }
            for (int slot : constellation.getStarSlots()) {
                Ingredient ingredient = constellation.getIngredient(slot);
                // An ingredient is added only when m_43947_ returns false; the others are skipped.
                if (!ingredient.m_43947_()) {
                    invisibleInputs.addIngredients(ingredient);
                }
            }
        }

        // Placed 1 px inside the output frame that draw paints at (197,53).
        builder.addSlot(RecipeIngredientRole.OUTPUT, 198, 54)
                .addItemStack(recipe.getResult());
    }

    @Override
    public void draw(ZodiacInfusionRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics graphics, double mouseX, double mouseY) {
        // Fills are painted in order, with later ones covering earlier ones: background, a dark
        // top band, then a 1 px light line at y=8.
        graphics.m_280509_(0, 0, WIDTH, HEIGHT, BG);
        graphics.m_280509_(0, 0, WIDTH, 8, PANEL_DARK);
        graphics.m_280509_(0, 8, WIDTH, 9, PANEL_LIGHT);

        drawPanel(graphics, 7, 10, 99, 102, PANEL);
        drawPanel(graphics, 108, 10, 224, 102, PREVIEW);

        // Draws all 25 frames for grid x and z from -2 to 2. Only (0,0) gets CORE_SLOT.
        for (int z = -2; z <= 2; z++) {
            for (int x = -2; x <= 2; x++) {
                int sx = gridCellX(x);
                int sy = gridCellY(z);
                drawSlot(graphics, sx, sy, (x == 0 && z == 0) ? CORE_SLOT : SLOT);
            }
        }

        drawSlot(graphics, 111, 25, SLOT);
        drawSlot(graphics, 197, 53, SLOT);
        // The arrow runs from the grid panel's edge at x=102 to x=193, ending just left of the
        // output frame at 197.
        drawArrow(graphics, 102, 62, 193, 62, 0xAA4A5F6A);

        int centerX = gridPointX(0);
        int centerY = gridPointY(0);
        for (Map.Entry<ZodiacInfusionRecipe.GridPos, ResourceLocation> entry : recipe.getConstellations().entrySet()) {
            ZodiacConstellationRecipe constellation = FuryBornJeiPlugin.getConstellationRecipe(entry.getValue());
            // getColor is treated as 0xRRGGBB; the OR adds alpha 0x77, so the lines are
            // translucent.
            int color = constellation == null ? 0x778EEBFF : 0x77000000 | constellation.getColor();
            drawLine(graphics, gridPointX(entry.getKey().x()), gridPointY(entry.getKey().z()), centerX, centerY, color);
        }
        // A 7x7 marker around the centre, drawn after the lines so it covers where they meet.
        graphics.m_280509_(centerX - 3, centerY - 3, centerX + 4, centerY + 4, 0xCCFFFFFF);

        Font font = Minecraft.m_91087_().f_91062_;
        graphics.m_280614_(font, Component.m_237110_("jei.furyborn.zodiac.energy", recipe.getEnergy()), 110, 50, 0xFF5A4A16, false);
        // Energy text sits at y=50. The fluid lines and then the gas lines start at y=74, 10 px
        // apart.
        int y = 74;
        for (ZodiacInfusionRecipe.FluidRequirement fluid : recipe.getFluids()) {
            FluidStack fluidStack = new FluidStack(fluid.getFluid(), fluid.amount());
            graphics.m_280614_(font, Component.m_237110_("jei.furyborn.zodiac.fluid", fluid.amount(), fluidStack.getDisplayName()), 110, y, 0xFF245B70, false);
            y += 10;
        }
        for (ZodiacInfusionRecipe.GasRequirement gas : recipe.getGases()) {
            graphics.m_280614_(font, Component.m_237110_("jei.furyborn.zodiac.gas", gas.amount(), gas.getGas().getTextComponent()), 110, y, 0xFF594586, false);
            y += 10;
        }
    }

    @Override
    @Nullable
    public ResourceLocation getRegistryName(ZodiacInfusionRecipe recipe) {
        return recipe.m_6423_();
    }

    private static int gridPointX(int x) {
        // Maps grid -2..2 to 15, 33, 51, 69, 87.
        return GRID_X + (x + 2) * GRID_STEP;
    }

    private static int gridPointY(int z) {
        return GRID_Y + (z + 2) * GRID_STEP;
    }

    private static int gridCellX(int x) {
        // The 18x18 frame's top-left is 9 px up and left of the point, so the point is the frame's
        // centre: gridPointX(2)=87 gives a cell at 78 that ends at 96, inside the panel edge at
        // 99.
        return gridPointX(x) - 9;
    }

    private static int gridCellY(int z) {
        return gridPointY(z) - 9;
    }

    /**
     * Panel bevel: a 1 px border, the fill, light top and left edges, and a dark stripe inside the
     * right edge. Ticks start at top+8 and repeat every 12 px while below bottom-4; for 10..102
     * that gives y=18, 30, … 90, seven ticks.
     */
    private static void drawPanel(GuiGraphics graphics, int left, int top, int right, int bottom, int fill) {
        graphics.m_280509_(left - 1, top - 1, right + 1, bottom + 1, SLOT_BORDER);
        graphics.m_280509_(left, top, right, bottom, fill);
        graphics.m_280509_(left, top, right, top + 1, PANEL_LIGHT);
        graphics.m_280509_(left, top, left + 1, bottom, PANEL_LIGHT);
        graphics.m_280509_(right - 1, top + 4, right, bottom - 4, 0xFF233138);
        for (int y = top + 8; y < bottom - 4; y += 12) {
            graphics.m_280509_(right - 4, y, right, y + 2, CORE_SLOT);
        }
    }

    private static void drawSlot(GuiGraphics graphics, int x, int y, int fill) {
        // An 18x18 frame whose 16x16 interior gets a light top row and left column.
        graphics.m_280509_(x, y, x + 18, y + 18, SLOT_BORDER);
        graphics.m_280509_(x + 1, y + 1, x + 17, y + 17, fill);
        graphics.m_280509_(x + 1, y + 1, x + 17, y + 2, PANEL_LIGHT);
        graphics.m_280509_(x + 1, y + 1, x + 2, y + 17, PANEL_LIGHT);
    }

    /**
     * Two 5x4 px strokes from the tip form the head. A 5x5 square marks the tail.
     */
    private static void drawArrow(GuiGraphics graphics, int x0, int y0, int x1, int y1, int color) {
        drawLine(graphics, x0, y0, x1, y1, color);
        drawLine(graphics, x1, y1, x1 - 5, y1 - 4, color);
        drawLine(graphics, x1, y1, x1 - 5, y1 + 4, color);
        graphics.m_280509_(x0 - 2, y0 - 2, x0 + 3, y0 + 3, 0xAA5F7782);
    }

    // Bresenham line, plotted with 2x2 blocks
    private static void drawLine(GuiGraphics graphics, int x0, int y0, int x1, int y1, int color) {
        // dy is kept negative so a single err term covers every octant. For (0,0)→(3,1): err
        // starts at 2, and the loop plots (0,0), (1,0), (2,1), (3,1).
        int dx = Math.abs(x1 - x0);
        int dy = -Math.abs(y1 - y0);
        int sx = x0 < x1 ? 1 : -1;
        int sy = y0 < y1 ? 1 : -1;
        int err = dx + dy;
        int x = x0;
        int y = y0;
        while (true) {
            graphics.m_280509_(x, y, x + 2, y + 2, color);
            // The check comes before stepping, so the end point is always plotted, and a
            // zero-length line plots one block.
            if (x == x1 && y == y1) {
                return;
            }
            int e2 = 2 * err;
            // Both tests can pass in one pass, which gives a diagonal step.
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
