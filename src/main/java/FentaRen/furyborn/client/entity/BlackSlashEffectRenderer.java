/*
 * Draws a slash effect entity using the slashblade mod's slash OBJ model and texture. The model is
 * rotated by the entity's blended yaw and pitch plus its roll, flattened, scaled by the entity's
 * base size, and faded to transparent over its life. All matrix changes are scoped by the
 * auto-closer, so the pose is restored before the base renderer call.
 */
package FentaRen.furyborn.client.entity;

import FentaRen.furyborn.entity.BlackSlashEffectEntity;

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

public class BlackSlashEffectRenderer extends EntityRenderer<BlackSlashEffectEntity> {

    private static final ResourceLocation MODEL_LOCATION = new ResourceLocation("slashblade", "model/util/slash.obj");
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("slashblade", "model/util/slash.png");

    public BlackSlashEffectRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(BlackSlashEffectEntity entity, float entityYaw, float partialTicks, PoseStack matrixStackIn,
                       MultiBufferSource bufferIn, int packedLightIn) {
        try (MSAutoCloser msac = MSAutoCloser.pushMatrix(matrixStackIn)) {
            // Each rotation is blended by partialTicks between the entity's two stored angles,
            // which keeps the effect smooth between ticks.
            matrixStackIn.m_252781_(Axis.f_252436_.m_252977_(-Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0f));
            matrixStackIn.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_())));
            matrixStackIn.m_252781_(Axis.f_252529_.m_252977_(entity.getRotationRoll()));

            WavefrontObject model = BladeModelManager.getInstance().getModel(MODEL_LOCATION);

            // a strike fades over its 120 ticks, a plain black slash over 10
            float life = entity.isStrike() ? 120.0f : 10.0f;
            // The fraction of life elapsed, capped at 1. For example, a strike at tick 60 with
            // partialTicks 0.5 gives 60.5 / 120 ≈ 0.504, and a plain slash past tick 10 stays at
            // 1.
            float progress = Math.min(1.0f, (entity.f_19797_ + partialTicks) / life);
            // The remaining opacity, truncated to a byte and moved into the top byte. For example,
            // progress 0.5 gives 127, which is 0x7F000000, and progress 1 gives 0.
            int alpha = (0xFF & (int) (255.0 * (1.0f - progress))) << 24;

            float size = entity.getBaseSize();
            // The height is squashed to a quarter of the base size.
            matrixStackIn.m_85841_(size, size * 0.25f, size);

            // Every render type request is replaced by one type built from the slash texture, so
            // the model always draws with that type.
            MultiBufferSource blackBuffer = rt -> bufferIn.m_6299_(RenderType.m_110473_(TEXTURE_LOCATION));
            // Across the life, horizontal scale grows from 0.03 to 0.035 while vertical scale
            // stays 0.03. This compounds with the size scale above.
            float scale = Mth.m_14179_(progress, 0.03f, 0.035f);
            matrixStackIn.m_85841_(scale, 0.03f, scale);
            Face.setAlphaOverride(Face.alphaOverrideYZZ);
            // The V offset moves from -0.35 to -0.5 as progress goes from 0 to 1, so the texture
            // slides along the model.
            Face.setUvOperator(1f, 1f, 0f, -0.35f + progress * -0.15f);
            // A near-black colour combined with the alpha computed above.
            BladeRenderState.setCol(0x010101 | alpha);
            BladeRenderState.renderOverridedColorWrite(ItemStack.f_41583_, model, "base", TEXTURE_LOCATION, matrixStackIn, blackBuffer, packedLightIn);
        }

        super.m_7392_(entity, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
    }

    @Override
    public ResourceLocation m_5478_(BlackSlashEffectEntity entity) {
        return TEXTURE_LOCATION;
    }
}
