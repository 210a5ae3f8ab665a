/*
 * Renders a TrapBladeEntity with the slashblade slash model. The model is turned by the entity's
 * yaw and pitch, blended by partialTicks, and then by its synced roll. A cubic ease over the first
 * ten ticks drives a small extra rotation, the pass widths, the UV offsets and the alpha. Entities
 * that are black general draw two near-black passes twice, at double scale and through a buffer
 * wrapper. Other entities draw grey and green passes, first with the colour-write method and then
 * with the luminous method. Each pass sets the static Face and BladeRenderState options again
 * before it draws.
 */
package FentaRen.furyborn.client.entity;

import FentaRen.furyborn.entity.TrapBladeEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import mods.flammpfeil.slashblade.client.renderer.model.BladeModelManager;
import mods.flammpfeil.slashblade.client.renderer.model.obj.Face;
import mods.flammpfeil.slashblade.client.renderer.model.obj.WavefrontObject;
import mods.flammpfeil.slashblade.client.renderer.util.BladeRenderState;
import mods.flammpfeil.slashblade.client.renderer.util.MSAutoCloser;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public class TrapBladeRenderer extends EntityRenderer<TrapBladeEntity> {


    /**
     * Both locations use the slashblade namespace, and m_5478_ also returns the texture.
     */
    private static final ResourceLocation MODEL_LOCATION = new ResourceLocation("slashblade", "model/util/slash.obj");
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("slashblade", "model/util/slash.png");

    public TrapBladeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(TrapBladeEntity entity, float entityYaw, float partialTicks, PoseStack matrixStackIn,
                       MultiBufferSource bufferIn, int packedLightIn) {
        try (MSAutoCloser msac = MSAutoCloser.pushMatrix(matrixStackIn)) {
            // Yaw is negated and offset by -90 degrees before the pitch and roll are applied.
            matrixStackIn.m_252781_(Axis.f_252436_.m_252977_(-Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0f));
            matrixStackIn.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_())));
            matrixStackIn.m_252781_(Axis.f_252529_.m_252977_(entity.getSyncRoll()));

            WavefrontObject model = BladeModelManager.getInstance().getModel(MODEL_LOCATION);
            float tickTime = entity.f_19797_ + partialTicks;

            // cubic ease-in-out over the first 10 ticks
            float t     = Math.min(10f, tickTime) / 10f;
            // Tick 2.5 gives t = 0.25 and ease = 4 * 0.015625 = 0.0625. Tick 7.5 gives t = 0.75
            // and ease = 1 - 0.5^3/2 = 0.9375. From tick 10 onward, t is clamped to 1 and ease is
            // 1.
            float ease  = t < 0.5f ? 4f * t * t * t : 1f - (float) Math.pow(-2f * t + 2f, 3) / 2f;
            // Progress therefore tops out at 0.15 and baseAlpha at 0.8.
            float progress = 0.15f * ease;
            double baseAlpha  = 0.8  * ease;

            // At full progress this extra yaw is 135 * 0.15 = -20.25 degrees.
            matrixStackIn.m_252781_(Axis.f_252436_.m_252977_(0.0f - 135.0f * progress));
            // The model is squashed to a quarter of its height before the per-branch scale is
            // applied.
            matrixStackIn.m_85841_(1.0F, 0.25F, 1.0F);

            float baseScale = entity.isBlackGeneral() ? 2.4F : 1.2F;
            matrixStackIn.m_85841_(baseScale, baseScale, baseScale);

            float yscale = 0.03f;
            // Because progress stays at or below 0.15, scale runs only from 0.03 to 0.03075.
            float scale = 1.0F * Mth.m_14179_(progress, 0.03f, 0.035f);

            if (entity.isBlackGeneral()) {
                // At full ease, 0.8 * 1.5 = 1.2 is capped at 1, which gives 255 in the top byte.
                // The 0xFF mask keeps a single byte before the shift.
                int thickAlpha = (0xFF & (int) (255.0 * Math.min(1.0, baseAlpha * 1.5))) << 24;
                // The wrapper ignores the requested render type rt and always returns a consumer
                // for the one type built from the slash texture.
                MultiBufferSource blackBuffer = rt -> bufferIn.m_6299_(RenderType.m_110473_(TEXTURE_LOCATION));

                // The same two passes are drawn twice, which stacks the dark colour.
                for (int i = 0; i < 2; i++) {
                    try (MSAutoCloser msacb = MSAutoCloser.pushMatrix(matrixStackIn)) {
                        // Windscale shrinks from 0.035 toward 0.03 and reaches 0.03425 at progress
                        // 0.15.
                        float windscale = 1.0F * Mth.m_14179_(progress, 0.035f, 0.03f);
                        matrixStackIn.m_85841_(windscale, yscale, windscale);
                        Face.setAlphaOverride(Face.alphaOverrideYZZ);
                        // The last UV argument moves from -0.80 to -0.755 as progress reaches
                        // 0.15.
                        Face.setUvOperator(1f, 1f, 0f, -0.80f + progress * 0.3f);
                        // 0x010101 is almost black, and thickAlpha is ORed into the top byte.
                        BladeRenderState.setCol(0x010101 | thickAlpha);
                        BladeRenderState.renderOverridedColorWrite(ItemStack.f_41583_, model, "base", TEXTURE_LOCATION, matrixStackIn, blackBuffer, packedLightIn);
                    }
                    try (MSAutoCloser msacb = MSAutoCloser.pushMatrix(matrixStackIn)) {
                        matrixStackIn.m_85841_(scale, yscale, scale);
                        Face.setAlphaOverride(Face.alphaOverrideYZZ);
                        // This offset moves from -0.35 to -0.3725 at full progress.
                        Face.setUvOperator(1f, 1f, 0f, -0.35f + progress * -0.15f);
                        BladeRenderState.setCol(0x010101 | thickAlpha);
                        BladeRenderState.renderOverridedColorWrite(ItemStack.f_41583_, model, "base", TEXTURE_LOCATION, matrixStackIn, blackBuffer, packedLightIn);
                    }
                }
            } else {
                // At full ease, 255 * 0.8 = 204, so the alpha byte is 0xCC.
                int alpha = (0xFF & (int) (255.0 * baseAlpha)) << 24;
                int color = 0x00FF00;

                try (MSAutoCloser msacb = MSAutoCloser.pushMatrix(matrixStackIn)) {
                    float windscale = 1.0F * Mth.m_14179_(progress, 0.035f, 0.03f);
                    matrixStackIn.m_85841_(windscale, yscale, windscale);
                    Face.setAlphaOverride(Face.alphaOverrideYZZ);
                    Face.setUvOperator(1f, 1f, 0f, -0.80f + progress * 0.3f);
                    // The grey pass is drawn at windscale before the green pass is drawn at scale.
                    BladeRenderState.setCol(0x222222 | alpha);
                    BladeRenderState.renderOverridedColorWrite(ItemStack.f_41583_, model, "base", TEXTURE_LOCATION, matrixStackIn, bufferIn, packedLightIn);
                }

                try (MSAutoCloser msacb = MSAutoCloser.pushMatrix(matrixStackIn)) {
                    matrixStackIn.m_85841_(scale, yscale, scale);
                    Face.setAlphaOverride(Face.alphaOverrideYZZ);
                    Face.setUvOperator(1f, 1f, 0f, -0.35f + progress * -0.15f);
                    BladeRenderState.setCol(color | alpha);
                    BladeRenderState.renderOverridedColorWrite(ItemStack.f_41583_, model, "base", TEXTURE_LOCATION, matrixStackIn, bufferIn, packedLightIn);
                }

                try (MSAutoCloser msacb = MSAutoCloser.pushMatrix(matrixStackIn)) {
                    // This pass widens from 0.03 to 0.031125 at full progress.
                    float windscale = 1.0F * Mth.m_14179_(progress, 0.03f, 0.0375f);
                    matrixStackIn.m_85841_(windscale, yscale, windscale);
                    Face.setAlphaOverride(Face.alphaOverrideYZZ);
                    // This offset moves from -0.50 to -0.53 at full progress.
                    Face.setUvOperator(1f, 1f, 0f, -0.50f + progress * -0.20f);
                    BladeRenderState.setCol(0x404040 | alpha);
                    // The last two passes repeat the grey and green layers with the luminous
                    // method instead of the colour-write method.
                    BladeRenderState.renderOverridedLuminous(ItemStack.f_41583_, model, "base", TEXTURE_LOCATION, matrixStackIn, bufferIn, packedLightIn);
                }

                try (MSAutoCloser msacb = MSAutoCloser.pushMatrix(matrixStackIn)) {
                    matrixStackIn.m_85841_(scale, yscale, scale);
                    Face.setAlphaOverride(Face.alphaOverrideYZZ);
                    Face.setUvOperator(1f, 1f, 0f, -0.35f + progress * -0.15f);
                    BladeRenderState.setCol(color | alpha);
                    BladeRenderState.renderOverridedLuminous(ItemStack.f_41583_, model, "base", TEXTURE_LOCATION, matrixStackIn, bufferIn, packedLightIn);
                }
            }
        }

        // The superclass call comes after the outer scope has closed, so it receives the original
        // pose.
        super.m_7392_(entity, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
    }

    @Override
    public ResourceLocation m_5478_(TrapBladeEntity entity) {
        return TEXTURE_LOCATION;
    }
}
