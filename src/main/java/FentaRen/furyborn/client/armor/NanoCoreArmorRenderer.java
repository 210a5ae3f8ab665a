/*
 * Renders each armour piece through GeckoLib, then draws it a second time with a glow render type
 * at full brightness. The masked vapor type is used when the masked shader is loaded, and the
 * fallback vapor type when only the plain vapor shader is. When neither shader is loaded, only the
 * normal pass runs. The piece's colour follows its Full Colour Modulation Unit.
 */
package FentaRen.furyborn.client.armor;

import FentaRen.furyborn.Furyborn;
import FentaRen.furyborn.client.event.FuryBornModClientEvents;
import FentaRen.furyborn.client.util.MaskedVaporRenderTypes;
import FentaRen.furyborn.item.ItemNanoCoreArmor;
import FentaRen.furyborn.module.ModuleFullColorModulationUnit;
import FentaRen.furyborn.registry.FuryBornModules;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import mekanism.api.gear.IModule;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

/** GeckoLib renderer of the NanoCore armour (geo model furyborn:armor/nanocore_armor) with its glowing vapor mask. */
public class NanoCoreArmorRenderer extends GeoArmorRenderer<ItemNanoCoreArmor> {
    private static final ResourceLocation MASK_TEXTURE = new ResourceLocation(Furyborn.MODID, "textures/armor/nanocore_armor_mask.png");
    /**
     * Both glow render types are built once, when the class loads, and shared by every render
     * call.
     */
    private static final RenderType MASK = MaskedVaporRenderTypes.textureArmorMask("furyborn_masked_vapor_nanocore_armor", MASK_TEXTURE);
    private static final RenderType FALLBACK = MaskedVaporRenderTypes.fallbackArmorVapor("furyborn_fallback_vapor_nanocore_armor");

    public NanoCoreArmorRenderer() {
        super(new DefaultedItemGeoModel<>(new ResourceLocation(Furyborn.MODID, "armor/nanocore_armor")));
    }

    @Override
    public void defaultRender(PoseStack poseStack, ItemNanoCoreArmor animatable, MultiBufferSource bufferSource, RenderType renderType, VertexConsumer buffer, float yaw,
            float partialTick, int packedLight) {
        super.defaultRender(poseStack, animatable, bufferSource, renderType, buffer, yaw, partialTick, packedLight);
        // The shader fields stay null until those shaders have loaded. With neither one present,
        // the glow pass is skipped.
        if (FuryBornModClientEvents.vaporMaskedEntityShader == null && FuryBornModClientEvents.vaporEntityShader == null) return;
        RenderType glow = FuryBornModClientEvents.vaporMaskedEntityShader != null ? MASK : FALLBACK;
        // The glow pass takes its own buffer for the chosen type from the source and uses
        // full-bright packed light, so the glow ignores world lighting.
        super.defaultRender(poseStack, animatable, bufferSource, glow, bufferSource.m_6299_(glow), yaw, partialTick, 15728880);
    }

    /** The piece takes the colour of its Full Colour Modulation Unit, when that is installed and enabled. */
    @Override
    public Color getRenderColor(ItemNanoCoreArmor animatable, float partialTick, int packedLight) {
        IModule<ModuleFullColorModulationUnit> unit = animatable.getModule(getCurrentStack(), FuryBornModules.FULL_COLOR_MODULATION_UNIT);
        // A missing module gives null and the default colour is used. An installed but disabled
        // unit also falls back to the default.
        return unit != null && unit.isEnabled() ? Color.ofARGB(unit.getCustomInstance().getColor().argb()) : super.getRenderColor(animatable, partialTick, packedLight);
    }
}
