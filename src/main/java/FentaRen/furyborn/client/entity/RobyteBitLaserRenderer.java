/*
 * Renders a laser entity only during its first CHARGE ticks. In that window it draws a charge
 * effect at the entity's position through RobyteChargeRenderer, with progress rising from 0 to 1;
 * after that only the base renderer runs. It supplies no texture and is never culled, so the
 * effect still draws when the entity's box is off screen.
 */
package FentaRen.furyborn.client.entity;

import FentaRen.furyborn.client.util.RobyteChargeRenderer;
import FentaRen.furyborn.entity.RobyteBitLaserEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class RobyteBitLaserRenderer extends EntityRenderer<RobyteBitLaserEntity> {
    public RobyteBitLaserRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    @Override
    public void m_7392_(RobyteBitLaserEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (entity.f_19797_ < RobyteBitLaserEntity.CHARGE) {
            float age = entity.f_19797_ + partialTicks;
            // Age measured as a fraction of CHARGE. For example, an age of half of CHARGE gives
            // 0.5, and the clamp keeps the value within 0 to 1.
            float progress = Mth.m_14036_(age / RobyteBitLaserEntity.CHARGE, 0.0F, 1.0F);
            // The pose stack already stands at the bit, so its position is the origin
            RobyteChargeRenderer.renderBitCharge(poseStack, buffer, Vec3.f_82478_, entity.m_20252_(partialTicks), progress, age);
        }
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(RobyteBitLaserEntity entity) {
        return null;
    }

    @Override
    public boolean m_5523_(RobyteBitLaserEntity pEntity, Frustum pCamera, double pCamX, double pCamY, double pCamZ) {
        return true;
    }
}
