/*
 * Renders the infusion forge's menu on Mekanism's GUI base. addGuiElements lays out fixed slot
 * frames, an inner panel and a crafting progress bar. The constellation icons and the energy,
 * fluid and gas gauges are rebuilt from the block entity's current data on every foreground draw.
 * m_88315_ builds the gauges again only to find a hovered one for its tooltip. Icons and their
 * tooltips share one mapping from a link's grid position to a cell, so both loops must keep the
 * same offsets.
 */
package FentaRen.furyborn.client.screen;

import FentaRen.furyborn.blockentity.ZodiacInfusionForgeBlockEntity;
import FentaRen.furyborn.item.ZodiacConstellationItem;
import FentaRen.furyborn.menu.ZodiacInfusionForgeMenu;

import java.util.ArrayList;
import java.util.List;

import mekanism.api.chemical.ChemicalTankBuilder;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasTank;
import mekanism.api.math.FloatingLong;
import mekanism.client.gui.GuiMekanism;
import mekanism.client.gui.element.GuiElement;
import mekanism.client.gui.element.GuiInnerScreen;
import mekanism.client.gui.element.gauge.GaugeType;
import mekanism.client.gui.element.gauge.GuiEnergyGauge;
import mekanism.client.gui.element.gauge.GuiFluidGauge;
import mekanism.client.gui.element.gauge.GuiGasGauge;
import mekanism.client.gui.element.gauge.GuiTankGauge;
import mekanism.client.gui.element.progress.GuiProgress;
import mekanism.client.gui.element.progress.ProgressType;
import mekanism.client.gui.element.slot.GuiSlot;
import mekanism.client.gui.element.slot.SlotType;
import mekanism.common.capabilities.fluid.BasicFluidTank;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

/**
 * Screen of the zodiac infusion forge: a 5x5 input grid with a core slot, an output slot, the player
 * inventory and energy / fluid / gas gauges built from the forge's resource container status.
 */
public class ZodiacInfusionForgeScreen extends GuiMekanism<ZodiacInfusionForgeMenu> {
    private static final int CORE_SLOT = 0xFF63DCEB;
    private static final int GRID_X = 12;
    private static final int GRID_Y = 22;
    private static final int OUTPUT_SLOT_X = 238;
    private static final int OUTPUT_SLOT_Y = 57;
    private static final int PLAYER_INV_X = 62;
    private static final int PLAYER_INV_Y = 126;
    private static final int RESOURCE_GAUGE_X = 126;
    private static final int RESOURCE_GAUGE_Y = 36;
    private static final int RESOURCE_GAUGE_WIDTH = 18;
    private static final int RESOURCE_GAUGE_HEIGHT = 58;
    private static final int RESOURCE_GAUGE_GAP = 24;

    public ZodiacInfusionForgeScreen(ZodiacInfusionForgeMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Sets the panel size that getWidth and getHeight return (286 by 220), then the two label
        // positions drawForegroundText draws at: (62, 114) for the second label and (8, 6) for the
        // first.
        this.f_97726_ = 286;
        this.f_97727_ = 220;
        this.f_97730_ = 62;
        this.f_97731_ = 114;
        this.f_97728_ = 8;
        this.f_97729_ = 6;
    }

    @Override
    protected void addGuiElements() {
        super.addGuiElements();
        addRenderableWidget(new GuiInnerScreen(this, 8, 18, 270, 98));
        // The supplier lets the bar read the block entity's crafting progress itself, so the
        // forge's progress shows without rebuilding widgets.
        addRenderableWidget(new GuiProgress(() -> f_97732_.getBlockEntity().getCraftingProgress(0.0F), ProgressType.BAR, this, 207, 92));
        // Grid cell (x, z) sits at GRID_X + 18x, GRID_Y + 18z; the middle cell (2, 2), at 48, 58,
        // gets the POWER slot style to mark the core slot.
        for (int z = 0; z < 5; z++) {
            for (int x = 0; x < 5; x++) {
                int sx = GRID_X + x * 18;
                int sy = GRID_Y + z * 18;
                addRenderableWidget(new GuiSlot(x == 2 && z == 2 ? SlotType.POWER : SlotType.INPUT, this, sx, sy));
            }
        }
        addRenderableWidget(new GuiSlot(SlotType.OUTPUT, this, OUTPUT_SLOT_X, OUTPUT_SLOT_Y));
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Frames are shifted one pixel up and left, giving rows at y 125, 143 and 161 that
                // start from x 61.
                addRenderableWidget(new GuiSlot(SlotType.NORMAL, this, PLAYER_INV_X + col * 18 - 1, PLAYER_INV_Y + row * 18 - 1));
            }
        }
        for (int col = 0; col < 9; col++) {
            addRenderableWidget(new GuiSlot(SlotType.NORMAL, this, PLAYER_INV_X + col * 18 - 1, 183));
        }
    }

    @Override
    protected void drawForegroundText(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0x404040, false);
        graphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0x404040, false);
        // Fills a 10 by 10 square inside the centre grid cell, whose frame begins at 48, 58, in
        // the CORE_SLOT colour.
        graphics.m_280509_(52, 62, 62, 72, CORE_SLOT);
        drawGridIcons(graphics);
        // The gauges stand at screen positions: undo the foreground pass's shift to the GUI's corner
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(-this.f_97735_, -this.f_97736_, 0);
        // Gauges are recreated every frame, so they show the status as synced at this moment; this
        // pass only needs their backgrounds.
        for (GuiElement gauge : createResourceGauges()) {
            gauge.onDrawBackground(graphics, mouseX, mouseY, 0.0F);
        }
        graphics.m_280168_().m_85849_();
    }

    private void drawGridIcons(GuiGraphics graphics) {
        for (ZodiacInfusionForgeBlockEntity.ConstellationLink link : f_97732_.getBlockEntity().getConstellationLinks()) {
            // Adding 2 maps link positions -2 to 2 onto cells 0 to 4, and the extra pixel in 13
            // and 23 sets the 16 pixel icon inside the slot frame; for example, gridPos (-2, 1)
            // draws at 13, 77.
            int gx = link.gridPos().x() + 2;
            int gz = link.gridPos().z() + 2;
            int x = 13 + gx * 18;
            int y = 23 + gz * 18;
            graphics.m_280480_(ZodiacConstellationItem.createDisplayStack(link.recipeId(), link.color()), x, y);
        }
    }

    private List<GuiElement> createResourceGauges() {
        var status = f_97732_.getBlockEntity().getResourceContainerStatus();
        List<GuiElement> gauges = new ArrayList<>(3);

        int x = RESOURCE_GAUGE_X;
        // Capacity is 100,000,000 per energy container, with at least one container counted, so
        // zero containers still give 100,000,000 and three give 300,000,000.
        long maxEnergy = Math.max(1L, Math.max(1, status.energyContainers()) * 100_000_000L);
        gauges.add(new GuiEnergyGauge(new SyncedEnergyInfo(status.energy(), maxEnergy), GaugeType.STANDARD, this, x, RESOURCE_GAUGE_Y, RESOURCE_GAUGE_WIDTH, RESOURCE_GAUGE_HEIGHT));
        x += RESOURCE_GAUGE_GAP;

        // The tank holds 64,000 per fluid container, with a floor of one container, so two
        // containers give 128,000. Its empty listener means changes to this display-only tank
        // notify nothing.
        int fluidCapacity = Math.max(64_000, Math.max(1, status.fluidContainers()) * 64_000);
        BasicFluidTank fluidTank = BasicFluidTank.create(fluidCapacity, () -> {
        });
        // Only the first fluid in the status is shown, and a copy is placed so the tank does not
        // share the status list's stack.
        if (!status.fluids().isEmpty()) {
            fluidTank.setStack(status.fluids().get(0).copy());
        }
        GuiFluidGauge fluidGauge = new GuiFluidGauge(new TankInfo<>(fluidTank), GaugeType.STANDARD, this, x, RESOURCE_GAUGE_Y, RESOURCE_GAUGE_WIDTH, RESOURCE_GAUGE_HEIGHT);
        if (!status.fluids().isEmpty()) {
            fluidGauge.setLabel(status.fluids().get(0).getDisplayName());
        }
        gauges.add(fluidGauge);
        x += RESOURCE_GAUGE_GAP;

        // Follows the same sizing rule as the fluid tank, but in long arithmetic: 64,000 per gas
        // container, or 64,000 when there are none.
        long gasCapacity = Math.max(64_000L, Math.max(1L, status.gasContainers()) * 64_000L);
        IGasTank gasTank = ChemicalTankBuilder.GAS.createAllValid(gasCapacity, () -> {
        });
        if (!status.gases().isEmpty()) {
            gasTank.setStack(status.gases().get(0).copy());
        }
        GuiGasGauge gasGauge = new GuiGasGauge(new TankInfo<>(gasTank), GaugeType.STANDARD, this, x, RESOURCE_GAUGE_Y, RESOURCE_GAUGE_WIDTH, RESOURCE_GAUGE_HEIGHT);
        if (!status.gases().isEmpty()) {
            gasGauge.setLabel(status.gases().get(0).getTextComponent());
        }
        gauges.add(gasGauge);
        return gauges;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        // Gauges are rebuilt at the same positions as in the foreground pass just to hit-test the
        // mouse. The first hovered gauge shows its tooltip and ends the method, so gauge tooltips
        // take priority over constellation tooltips.
        for (GuiElement gauge : createResourceGauges()) {
            if (gauge.m_5953_(mouseX, mouseY)) {
                gauge.renderToolTip(graphics, mouseX, mouseY);
                return;
            }
        }

        for (ZodiacInfusionForgeBlockEntity.ConstellationLink link : f_97732_.getBlockEntity().getConstellationLinks()) {
            int gx = link.gridPos().x() + 2;
            int gz = link.gridPos().z() + 2;
            // Uses the same cell mapping as drawGridIcons, shifted by the GUI's left and top edges
            // because the mouse coordinates here are screen positions.
            int x = this.f_97735_ + GRID_X + 1 + gx * 18;
            int y = this.f_97736_ + GRID_Y + 1 + gz * 18;
            if (isInside(mouseX, mouseY, x, y, 16, 16)) {
                ItemStack stack = ZodiacConstellationItem.createDisplayStack(link.recipeId(), link.color());
                graphics.m_280153_(this.f_96547_, stack, mouseX, mouseY);
                return;
            }
        }
    }

    /**
     * Bounds are half-open, so the pixel at x + width or y + height counts as outside.
     */
    private static boolean isInside(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public Font getFont() {
        return this.f_96547_;
    }

    public int getLeft() {
        return this.f_97735_;
    }

    public int getTop() {
        return this.f_97736_;
    }

    public int getWidth() {
        return this.f_97726_;
    }

    public int getHeight() {
        return this.f_97727_;
    }

    /**
     * Adapts the synced energy numbers to the gauge: negative energy reads as 0, and the maximum
     * never drops below 1.
     */
    private record SyncedEnergyInfo(long energy, long maxEnergy) implements GuiEnergyGauge.IEnergyInfoHandler {
        @Override
        public FloatingLong getEnergy() {
            return FloatingLong.create(Math.max(0L, energy));
        }

        @Override
        public FloatingLong getMaxEnergy() {
            return FloatingLong.create(Math.max(1L, maxEnergy));
        }
    }

    /**
     * Wraps one display tank for a gauge; the index is always 0 because each gauge reads a single
     * tank.
     */
    private record TankInfo<TANK>(TANK tank) implements GuiTankGauge.ITankInfoHandler<TANK> {
        @Override
        public TANK getTank() {
            return tank;
        }

        @Override
        public int getTankIndex() {
            return 0;
        }
    }
}
