/*
 * Lets a player edit a fusion projector's display settings and watch a live 3D preview. The
 * constructor copies the block entity's settings into local fields, and every widget writes only
 * to these copies. Sliders and number boxes sit in a scrollable, clipped left column. The redstone
 * and Done buttons stay fixed at the bottom right. The preview is redrawn each frame from the
 * local values. On close, m_7379_ sends every setting to the server in one packet, so edits reach
 * the block only at that point.
 */
package FentaRen.furyborn.client.screen;

import FentaRen.furyborn.blockentity.FusionProjectorBlockEntity;
import FentaRen.furyborn.client.util.FusionRenderUtil;
import FentaRen.furyborn.network.FuryBornNetwork;
import FentaRen.furyborn.network.PacketUpdateFusionProjector;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import mekanism.client.model.ModelEnergyCore;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public class FusionProjectorScreen extends Screen {
    private final FusionProjectorBlockEntity blockEntity;

    private float offsetX, offsetY, offsetZ;
    private float rotX, rotY, rotZ;
    private float scale, sunScale;
    /**
     * individualRotation, orbitCount, orbitSpacing and hazeScale have no control on this screen
     * and are sent back with the values they were loaded with.
     */
    private boolean individualRotation;
    private int orbitCount;
    private float orbitSpacing;
    private boolean unifyPlanetColor;
    private int unifiedPlanetColor;
    private boolean rainbowMode;
    private float rotationSpeedMultiplier;
    private float hazeScale;
    private int redstoneMode;

    /**
     * Scroll offset in pixels, kept within 0..maxScroll. maxScroll is how far the column content
     * is taller than the visible area.
     */
    private double scrollAmount = 0;
    private double maxScroll = 0;
    private boolean isDraggingScrollbar = false;
    private final List<ScrollableEntry> scrollableWidgets = new ArrayList<>();
    private final List<AbstractWidget> fixedWidgets = new ArrayList<>();
    private ModelEnergyCore fusionCoreModel;

    /**
     * Holds a widget together with its unscrolled y position in the column. updateWidgetPositions
     * rebuilds the real y from that position and the current scroll.
     */
    private static class ScrollableEntry {
        AbstractWidget widget;
        int initialY;
        ScrollableEntry(AbstractWidget w, int y) { this.widget = w; this.initialY = y; }
    }

    public FusionProjectorScreen(FusionProjectorBlockEntity blockEntity) {
        super(Component.m_237113_("Fusion Projector"));
        this.blockEntity = blockEntity;

        this.offsetX = blockEntity.offsetX;
        this.offsetY = blockEntity.offsetY;
        this.offsetZ = blockEntity.offsetZ;
        this.rotX = blockEntity.rotX;
        this.rotY = blockEntity.rotY;
        this.rotZ = blockEntity.rotZ;
        this.scale = blockEntity.scale;
        this.sunScale = blockEntity.sunScale;
        this.individualRotation = blockEntity.individualRotation;
        this.orbitCount = blockEntity.orbitCount;
        this.orbitSpacing = blockEntity.orbitSpacing;
        this.unifyPlanetColor = blockEntity.unifyPlanetColor;
        this.unifiedPlanetColor = blockEntity.unifiedPlanetColor;
        this.rainbowMode = blockEntity.rainbowMode;
        this.rotationSpeedMultiplier = blockEntity.rotationSpeedMultiplier;
        this.hazeScale = blockEntity.hazeScale;
        this.redstoneMode = blockEntity.redstoneMode;
    }

    @Override
    protected void m_7856_() {
        // Both lists are cleared along with the screen's widgets because this method can run
        // again, for example on resize, and widgets would otherwise pile up.
        super.m_7856_();
        this.scrollableWidgets.clear();
        this.fixedWidgets.clear();
        this.m_169413_();
        // The model is rebuilt on each init from the client's current entity model set.
        this.fusionCoreModel = new ModelEnergyCore(this.f_96541_.m_167973_());

        int x = 20;
        int currentY = 0;

        // Rows are created at y 0 and spaced 24 pixels apart in column coordinates.
        // updateWidgetPositions at the end moves them to their real places. The fifth argument is
        // the value used when the number box is cleared.
        addConfigStep(x, currentY, "Offset X", -100f, 100f, offsetX, 0f, v -> offsetX = v); currentY += 24;
        addConfigStep(x, currentY, "Offset Y", -100f, 100f, offsetY, 1f, v -> offsetY = v); currentY += 24;
        addConfigStep(x, currentY, "Offset Z", -100f, 100f, offsetZ, 0f, v -> offsetZ = v); currentY += 24;
        addConfigStep(x, currentY, "Rot X", -360f, 360f, rotX, 0f, v -> rotX = v); currentY += 24;
        addConfigStep(x, currentY, "Rot Y", -360f, 360f, rotY, 0f, v -> rotY = v); currentY += 24;
        addConfigStep(x, currentY, "Rot Z", -360f, 360f, rotZ, 0f, v -> rotZ = v); currentY += 24;
        addConfigStep(x, currentY, "Scale", 0.1f, 10f, scale, 1f, v -> scale = v); currentY += 24;
        addConfigStep(x, currentY, "Core Scale", 0.1f, 10f, sunScale, 1f, v -> sunScale = v); currentY += 24;
        addConfigStep(x, currentY, "Rot Speed", 0f, 10f, rotationSpeedMultiplier, 2f, v -> rotationSpeedMultiplier = v); currentY += 24;
        // The three colour rows each read and write one byte of unifiedPlanetColor and keep the
        // other two. With colour 0x46E1ED, setting R to 128 gives (128<<16)|0xE1ED = 0x80E1ED. The
        // empty-box defaults 70, 225 and 237 make up 0x46E1ED.
        addConfigStep(x, currentY, "Color R", 0f, 255f, (unifiedPlanetColor >> 16) & 0xFF, 70f, v -> unifiedPlanetColor = (v.intValue() << 16) | (unifiedPlanetColor & 0x00FFFF)); currentY += 24;
        addConfigStep(x, currentY, "Color G", 0f, 255f, (unifiedPlanetColor >> 8) & 0xFF, 225f, v -> unifiedPlanetColor = (unifiedPlanetColor & 0xFF00FF) | (v.intValue() << 8)); currentY += 24;
        addConfigStep(x, currentY, "Color B", 0f, 255f, unifiedPlanetColor & 0xFF, 237f, v -> unifiedPlanetColor = (unifiedPlanetColor & 0xFFFF00) | v.intValue()); currentY += 24;

        addScrollable(CycleButton.m_168896_(Component.m_237113_("ON"), Component.m_237113_("OFF"))
                .m_168948_(rainbowMode)
                .m_168936_(x, 0, 150, 20, Component.m_237113_("Rainbow Mode"), (btn, val) -> rainbowMode = val), currentY);
        currentY += 24;

        // The visible area is the screen height minus 40. For 13 rows (312 pixels) on a 240-pixel
        // screen, maxScroll = 312 - 200 = 112.
        this.maxScroll = Math.max(0, currentY - (this.f_96544_ - 40));

        int rightX = this.f_96543_ - 170;
        String[] redstoneModes = {"Always On", "RS High", "RS Low"};
        // redstoneMode indexes the label array, so the loaded value must be 0, 1 or 2. Each click
        // cycles 0→1→2→0 and relabels the button.
        addFixed(Button.m_253074_(Component.m_237113_(redstoneModes[redstoneMode]), btn -> {
            redstoneMode = (redstoneMode + 1) % 3;
            btn.m_93666_(Component.m_237113_(redstoneModes[redstoneMode]));
        }).m_252987_(rightX, this.f_96544_ - 50, 150, 20).m_253136_());

        addFixed(Button.m_253074_(Component.m_237113_("Done"), btn -> this.m_7379_())
                .m_252987_(rightX, this.f_96544_ - 26, 150, 20).m_253136_());

        updateWidgetPositions();
    }

    private void addConfigStep(int x, int y, String label, float min, float max, float current, float defaultValue, Consumer<Float> applier) {
        CustomSlider slider = new CustomSlider(x, 0, 110, label, min, max, current) {
            // The slider passes its value on only when one of its m_93696_/m_274382_ state checks
            // holds.
            @Override protected void m_5697_() { if (m_93696_() || m_274382_()) applier.accept((float)getValue()); }
        };
        EditBox editBox = new EditBox(this.f_96547_, x + 115, 0, 40, 20, Component.m_237119_());
        editBox.m_94144_(String.format(Locale.ROOT, "%.2f", current));
        // The slider writes text into this box through m_94144_, which also runs this responder.
        // The m_93696_ guard keeps those slider-driven writes from being parsed back. Typed values
        // are clamped, so 500 in Scale becomes 10. Text that fails to parse is ignored and the
        // last value stays.
        editBox.m_94151_(s -> {
            if (!editBox.m_93696_()) return;
            try {
                float val = s.isEmpty() ? defaultValue : Float.parseFloat(s);
                float clamped = Mth.m_14036_(val, min, max);
                slider.setRawValueInternal(clamped);
                applier.accept(clamped);
            } catch (NumberFormatException ignored) {}
        });
        slider.setResponderBox(editBox);
        addScrollable(slider, y);
        addScrollable(editBox, y);
    }

    private void addScrollable(AbstractWidget widget, int y) {
        this.scrollableWidgets.add(new ScrollableEntry(widget, y));
        this.m_142416_(widget);
    }

    private void addFixed(AbstractWidget widget) {
        this.fixedWidgets.add(widget);
        this.m_142416_(widget);
    }

    private void updateWidgetPositions() {
        for (ScrollableEntry entry : scrollableWidgets) {
            // Adds 20 so that scroll 0 puts the first row 20 pixels below the top. Rows outside y
            // 10..height-30 are hidden, which keeps them from drawing or taking input under the
            // fixed area.
            int newY = entry.initialY - (int) scrollAmount + 20;
            entry.widget.m_253211_(newY);
            entry.widget.f_93624_ = (newY >= 10 && newY <= this.f_96544_ - 30);
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Each wheel notch moves 20 pixels, clamped to 0..maxScroll.
        this.scrollAmount = Mth.m_14008_(this.scrollAmount - (delta * 20), 0, maxScroll);
        updateWidgetPositions();
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // A press anywhere in the 6-pixel scrollbar strip starts a drag. Returning true keeps the
        // press from reaching the widgets.
        if (mouseX >= 180 && mouseX <= 186 && mouseY >= 20 && mouseY <= this.f_96544_ - 20) {
            this.isDraggingScrollbar = true;
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // The drag flag is cleared on every release, wherever the pointer is.
        this.isDraggingScrollbar = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (isDraggingScrollbar && maxScroll > 0) {
            double barHeight = this.f_96544_ - 40;
            // Maps pointer movement on the bar to content scroll. On a 200-pixel bar with
            // maxScroll 112, a 50-pixel drag scrolls 28 pixels.
            this.scrollAmount = Mth.m_14008_(this.scrollAmount + (dragY / barHeight * maxScroll), 0, maxScroll);
            updateWidgetPositions();
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        guiGraphics.m_280509_(15, 15, 190, this.f_96544_ - 15, 0x88000000);
        
        int barX = 180, barY = 20, barH = this.f_96544_ - 40;
        guiGraphics.m_280509_(barX, barY, barX + 6, barY + barH, 0xFF000000);
        if (maxScroll > 0) {
            // The handle height is proportional to the visible share of the content, with a
            // minimum of 20. For bar 200 and maxScroll 112: 40000/312 = 128. The handle then
            // travels over the remaining 72 pixels in step with scrollAmount/maxScroll.
            int handleH = Math.max(20, (int)(barH * barH / (maxScroll + barH)));
            int handleY = barY + (int)((barH - handleH) * (scrollAmount / maxScroll));
            guiGraphics.m_280509_(barX, handleY, barX + 6, handleY + handleH, 0xFF888888);
        }

        // Clips the scrolled widgets to the panel between y 20 and height-20. super's render is
        // not called, so both widget lists are drawn explicitly here.
        guiGraphics.m_280588_(0, 20, 190, this.f_96544_ - 20);
        for (ScrollableEntry entry : scrollableWidgets) {
            entry.widget.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }
        guiGraphics.m_280618_();

        for (AbstractWidget w : fixedWidgets) w.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        guiGraphics.m_280168_().m_85836_();
        // The negative Y scale below flips winding order, so culling is turned off to keep the
        // core's faces visible.
        RenderSystem.disableCull();
        // Centres the preview in the area right of the 190-pixel panel, 20 pixels above
        // mid-height, and at depth 200. At 25 units per block it is scaled by scale, and Y is
        // flipped so up points up on screen. The rotations are applied Z, Y, X in matrix order.
        guiGraphics.m_280168_().m_252880_(190 + (this.f_96543_ - 190) / 2, this.f_96544_ / 2 - 20, 200);
        float previewScale = 25f * scale;
        guiGraphics.m_280168_().m_85841_(previewScale, -previewScale, previewScale);
        guiGraphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rotZ));
        guiGraphics.m_280168_().m_252781_(Axis.f_252436_.m_252977_(rotY));
        guiGraphics.m_280168_().m_252781_(Axis.f_252529_.m_252977_(rotX));
        // Animation time is the player's tick count plus partialTick, or 0 when there is no
        // player.
        float ageInTicks = Minecraft.m_91087_().f_91074_ != null ? Minecraft.m_91087_().f_91074_.f_19797_ + partialTick : 0;
        MultiBufferSource.BufferSource bufferSource = this.f_96541_.m_91269_().m_110104_();
        FusionRenderUtil.renderFusionPlasma(
            guiGraphics.m_280168_(),
            bufferSource,
            fusionCoreModel,
            ageInTicks,
            sunScale,
            rotationSpeedMultiplier,
            unifyPlanetColor,
            unifiedPlanetColor,
            rainbowMode,
            OverlayTexture.f_118083_);
        // Flushing the batched buffers here draws the plasma before the cull state and pose are
        // restored.
        bufferSource.m_109911_();
        RenderSystem.enableCull();
        guiGraphics.m_280168_().m_85849_();
    }

    @Override
    public void m_7379_() {
        // Every field is sent, edited or not, so the server receives the full set of settings in
        // one packet.
        FuryBornNetwork.CHANNEL.sendToServer(new PacketUpdateFusionProjector(
                blockEntity.m_58899_(), offsetX, offsetY, offsetZ, rotX, rotY, rotZ, scale,
                sunScale, individualRotation, orbitCount, orbitSpacing, unifyPlanetColor,
                unifiedPlanetColor, rainbowMode, rotationSpeedMultiplier, hazeScale, redstoneMode
        ));
        super.m_7379_();
    }

    /**
     * Keeps a 0..1 fraction in f_93577_ and maps it linearly onto min..max. The label shows only
     * the prefix, and the number appears in the linked edit box.
     */
    private abstract static class CustomSlider extends AbstractSliderButton {
        private final float min, max;
        private final String prefix;
        private EditBox responderBox;

        public CustomSlider(int x, int y, int width, String prefix, float min, float max, float current) {
            // The starting fraction comes from current. For Rot X at 90: (90+360)/720 = 0.625.
            super(x, y, width, 20, Component.m_237119_(), (current - min) / (max - min));
            this.prefix = prefix; this.min = min; this.max = max;
            this.m_5695_();
        }

        public void setResponderBox(EditBox box) { this.responderBox = box; }
        /**
         * Clamps before converting, so values outside the range pin the slider to an end.
         */
        public void setRawValueInternal(float val) { this.f_93577_ = (Mth.m_14036_(val, min, max) - min) / (max - min); this.m_5695_(); }
        @Override protected void m_5695_() { 
            this.m_93666_(Component.m_237113_(prefix)); 
            // responderBox is still null during the constructor's m_5695_ call. The m_93696_ check
            // keeps the box text from being overwritten while the user is typing in it.
            if (responderBox != null && !responderBox.m_93696_()) responderBox.m_94144_(String.format(Locale.ROOT, "%.2f", getValue())); 
        }
        public double getValue() { return min + (max - min) * this.f_93577_; }
        /**
         * Clicks and drags update the box text after the value changes, with no focus check.
         */
        @Override public void m_5716_(double mouseX, double mouseY) { super.m_5716_(mouseX, mouseY); if (responderBox != null) responderBox.m_94144_(String.format(Locale.ROOT, "%.2f", getValue())); }
        @Override protected void m_7212_(double mouseX, double mouseY, double dragX, double dragY) { super.m_7212_(mouseX, mouseY, dragX, dragY); if (responderBox != null) responderBox.m_94144_(String.format(Locale.ROOT, "%.2f", getValue())); }
        @Override protected abstract void m_5697_();
    }
}
