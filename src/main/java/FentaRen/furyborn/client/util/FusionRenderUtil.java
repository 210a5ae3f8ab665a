/*
 * Draws the fusion core model as a scaled, rotating plasma ball at the current pose. It is tinted
 * with unifiedPlanetColor or, in rainbowMode, with a hue that cycles with ageInTicks.
 */
package FentaRen.furyborn.client.util;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import mekanism.client.model.ModelEnergyCore;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;

public class FusionRenderUtil {
  public static void renderFusionPlasma(PoseStack poseStack, MultiBufferSource bufferSource, ModelEnergyCore fusionCoreModel, float ageInTicks, float sunScale, float rotationSpeedMultiplier, boolean unifyPlanetColor, int unifiedPlanetColor, boolean rainbowMode, int packedOverlay) {
    // Channels come from the 0xRRGGBB bit layout, each divided by 255 to give a float from 0 to 1.
    float r = ((unifiedPlanetColor >> 16) & 0xFF) / 255.0F;
    float g = ((unifiedPlanetColor >> 8) & 0xFF) / 255.0F;
    float b = (unifiedPlanetColor & 0xFF) / 255.0F;

    if (rainbowMode) {
      // The hue repeats every 100 ticks, so an ageInTicks of 250 gives 0.5, and the resulting
      // colour replaces the unified one.
      float hue = (ageInTicks % 100) / 100.0F;
      int rgb = Mth.m_14169_(hue, 1.0F, 1.0F);
      r = ((rgb >> 16) & 0xFF) / 255.0F;
      g = ((rgb >> 8) & 0xFF) / 255.0F;
      b = (rgb & 0xFF) / 255.0F;
    }

    VertexConsumer buffer = bufferSource.m_6299_(fusionCoreModel.RENDER_TYPE);

    // The scale is sunScale times (1 + 0.2 times the Mth value of ageInTicks * 0.2), so the core's
    // size varies with age around sunScale.
    float coreScale = sunScale * (1.0F + 0.2F * Mth.m_14031_(ageInTicks * 0.2F));
    poseStack.m_85836_();
    poseStack.m_85841_(coreScale, coreScale, coreScale);
    poseStack.m_252781_(Axis.f_252436_.m_252977_(ageInTicks * 10.0F * rotationSpeedMultiplier));
    fusionCoreModel.m_7695_(poseStack, buffer, 15728880, packedOverlay, r, g, b, 1.0F);
    poseStack.m_85849_();
  }
}
