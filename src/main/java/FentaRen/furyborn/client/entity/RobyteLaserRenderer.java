/*
 * Draws a laser entity as four nested, translucent tube meshes that run along its interpolated
 * facing, from a wide faint corona down to a bright core. Each frame the render method rotates the
 * pose, eases the radius in over the first ticks and fades alpha over the last ones, then measures
 * the length by a block raycast capped at a configured value. The tube builder slices that length
 * into rings and quads, and helper curves scale radius and alpha per slice so the ends taper and a
 * ripple moves along the beam. Colour follows the entity's overcharge and explosive flags.
 */
package FentaRen.furyborn.client.entity;

import FentaRen.furyborn.Config;
import FentaRen.furyborn.client.event.FuryBornModClientEvents;
import FentaRen.furyborn.client.util.RobyteLaserRenderTypes;
import FentaRen.furyborn.entity.RobyteLaserEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class RobyteLaserRenderer extends EntityRenderer<RobyteLaserEntity> {
    public RobyteLaserRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    @Override
    public void m_7392_(RobyteLaserEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();

        float yaw = Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_());
        float pitch = Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_());
        // Yaw and pitch are lerped by partialTicks between previous and current rotation, so the
        // beam's local +Z axis, which drawBeamVolume extrudes along, tracks the entity smoothly
        // between ticks.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-yaw));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(pitch));

        float age = entity.f_19797_ + partialTicks;
        float maxLife = entity.getMaxLife();
        float targetRadius = entity.getRadius();
        float growthTicks = 4.0F;
        // Quarter-sine ease over four ticks: at age 2, 2/4 = 0.5 gives sin(π/4) ≈ 0.71 of the
        // radius; from age 4 on the full radius is used.
        float radiusScale = Mth.m_14031_((Mth.m_14036_(age / growthTicks, 0.0F, 1.0F)) * (float) Math.PI * 0.5F);
        float currentRadius = targetRadius * radiusScale;
        float fadeTicks = 12.0F;
        float remainingLife = maxLife - age;
        // Alpha falls linearly over the last twelve ticks: with maxLife 40 and age 34, remaining 6
        // gives 0.5, and past maxLife it is 0.
        float alphaScale = Mth.m_14036_(remainingLife / fadeTicks, 0.0F, 1.0F);
        // The oscillation spans 0.78 to 1.14 before the fade, and the clamp caps bright phases at
        // 1.
        float baseAlpha = Mth.m_14036_((0.96F + 0.18F * Mth.m_14031_(age * 0.045F)) * alphaScale, 0.0F, 1.0F);

        if (baseAlpha > 0.0F && currentRadius > 0.0F) {
            float length = getRenderLength(entity, yaw, pitch, partialTicks);
            // One slice per four blocks, kept within 24..72: a 128-block beam gets 32 slices,
            // while an 8-block beam still gets 24.
            int lengthSegments = Mth.m_14045_((int) (length / 4.0F), 24, 72);
            int radialSegments = currentRadius > 8.0F ? 48 : 36;

            boolean hasLaserShader = FuryBornModClientEvents.robyteLaserShader != null;

            VertexConsumer coreConsumer = buffer.m_6299_(RobyteLaserRenderTypes.core());
            // Without the laser shader, every layer falls back to the core render type, so the
            // beam still draws in plain geometry.
            VertexConsumer beamConsumer = buffer.m_6299_(hasLaserShader ? RobyteLaserRenderTypes.beam() : RobyteLaserRenderTypes.core());
            VertexConsumer coronaConsumer = buffer.m_6299_(hasLaserShader ? RobyteLaserRenderTypes.corona() : RobyteLaserRenderTypes.core());

            Vector4f baseColor = beamColor(entity);
            Vector4f coronaColor = new Vector4f(baseColor.x(), baseColor.y(), baseColor.z(), baseAlpha * 0.12F);
            Vector4f outerColor = new Vector4f(baseColor.x(), baseColor.y(), baseColor.z(), baseAlpha * 0.36F);
            Vector4f mainColor = new Vector4f(baseColor.x(), baseColor.y(), baseColor.z(), baseAlpha * 0.68F);
            Vector4f coreColor = brightBeamColor(baseColor, baseAlpha * 0.92F);

            // Layers are emitted outermost first at 1.12, 0.88, 0.58 and 0.30 of the radius; inner
            // layers use 8 and 16 fewer sides, for example 36, 28 and 20.
            drawBeamVolume(poseStack, coronaConsumer, currentRadius * 1.12F, length, radialSegments, lengthSegments, coronaColor, age, 0.055F);
            drawBeamVolume(poseStack, beamConsumer, currentRadius * 0.88F, length, radialSegments, lengthSegments, outerColor, age, 0.04F);
            drawBeamVolume(poseStack, beamConsumer, currentRadius * 0.58F, length, radialSegments - 8, lengthSegments, mainColor, age, 0.03F);
            drawBeamVolume(poseStack, coreConsumer, currentRadius * 0.30F, length, radialSegments - 16, lengthSegments, coreColor, age, 0.018F);

        }

        // Pops the rotation pushed at the start before the superclass call, so the transform
        // cannot leak past this entity.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(RobyteLaserEntity entity) {
        return null;
    }

    @Override
    public boolean m_5523_(RobyteLaserEntity pEntity, Frustum pCamera, double pCamX, double pCamY, double pCamZ) {
        // Returns true for every entity and camera position; the frustum is never consulted.
        return true;
    }

    private static Vector4f beamColor(RobyteLaserEntity entity) {
        if (entity.isOvercharge()) {
            return new Vector4f(1.00F, 0.18F, 0.62F, 1.00F);
        }
        if (entity.isExplosive()) {
            return new Vector4f(1.00F, 0.86F, 0.12F, 1.00F);
        }
        return new Vector4f(0.02F, 1.00F, 0.18F, 1.00F);
    }

    /**
     * A clearly green base (the default 0.02, 1.0, 0.18) becomes a fixed pale white-green. Other
     * colours move part way toward white, e.g. overcharge (1, 0.18, 0.62) becomes about (1, 0.43,
     * 0.76).
     */
    private static Vector4f brightBeamColor(Vector4f baseColor, float alpha) {
        if (baseColor.y() > baseColor.x() + 0.35F && baseColor.y() > baseColor.z() + 0.35F) {
            return new Vector4f(0.94F, 1.0F, 0.90F, alpha);
        }
        return new Vector4f(
                Mth.m_14179_(0.38F, baseColor.x(), 1.0F),
                Mth.m_14179_(0.30F, baseColor.y(), 1.0F),
                Mth.m_14179_(0.38F, baseColor.z(), 1.0F),
                alpha);
    }

    private static float getRenderLength(RobyteLaserEntity entity, float yaw, float pitch, float partialTicks) {
        float configuredLength = Config.BUSTER_THROWER_LASER_LENGTH.get().floatValue();
        Vec3 start = entity.m_20318_(partialTicks);
        Vec3 direction = Vec3.m_82498_(pitch, yaw).m_82541_();
        Vec3 clipStart = start.m_82549_(direction.m_82490_(0.75D));
        Vec3 end = start.m_82549_(direction.m_82490_(configuredLength));
        // The ray starts 0.75 blocks ahead of the entity, checks only block collision shapes and
        // ignores fluids.
        ClipContext context = new ClipContext(clipStart, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity);
        HitResult hit = entity.m_9236_().m_45547_(context);

        if (hit.m_6662_() == HitResult.Type.BLOCK) {
            float hitDistance = (float) start.m_82554_(hit.m_82450_());
            // A hit beyond one block still draws at least 4 blocks (a hit at 2.5 gives 4); a hit
            // within one block draws min(configured, 8).
            return hitDistance > 1.0F ? Math.max(4.0F, hitDistance) : Math.min(configuredLength, 8.0F);
        }

        return configuredLength;
    }

    private static void drawBeamVolume(PoseStack poseStack, VertexConsumer consumer,
                                       float radius, float length, int radialSegments, int lengthSegments,
                                       Vector4f color, float age, float wobble) {
        // The matrix is read once, so the pose must already be rotated before this is called.
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        float segmentLength = length / lengthSegments;

        // Each of the lengthSegments slices adds radialSegments quads of four vertices, so 36
        // sides by 32 slices emits 4608 vertices per layer.
        for (int j = 0; j < lengthSegments; j++) {
            float d1 = j * segmentLength;
            float d2 = (j + 1) * segmentLength;
            float t1 = (float) j / lengthSegments;
            float t2 = (float) (j + 1) / lengthSegments;

            float r1 = radius * beamRadiusScale(t1, d1, age, wobble);
            float r2 = radius * beamRadiusScale(t2, d2, age, wobble);
            float a1 = color.w() * axialFade(t1) * beamAlphaScale(d1, age, wobble);
            float a2 = color.w() * axialFade(t2) * beamAlphaScale(d2, age, wobble);

            for (int i = 0; i < radialSegments; i++) {
                float angle1 = (i * 6.2831855F) / radialSegments;
                float angle2 = ((i + 1) * 6.2831855F) / radialSegments;

                addLaserVertex(consumer, matrix, Mth.m_14089_(angle1) * r1, Mth.m_14031_(angle1) * r1, d1, color.x(), color.y(), color.z(), a1);
                addLaserVertex(consumer, matrix, Mth.m_14089_(angle1) * r2, Mth.m_14031_(angle1) * r2, d2, color.x(), color.y(), color.z(), a2);
                addLaserVertex(consumer, matrix, Mth.m_14089_(angle2) * r2, Mth.m_14031_(angle2) * r2, d2, color.x(), color.y(), color.z(), a2);
                addLaserVertex(consumer, matrix, Mth.m_14089_(angle2) * r1, Mth.m_14031_(angle2) * r1, d1, color.x(), color.y(), color.z(), a1);
            }
        }
    }

    private static float beamRadiusScale(float t, float distance, float age, float wobble) {
        // The radius swells over the first 3.5% of the length and tapers over the last 5.5%; the
        // pulse term moves along the beam as age grows.
        float grow = Mth.m_14031_(Mth.m_14036_(t / 0.035F, 0.0F, 1.0F) * (float) Math.PI * 0.5F);
        float end = Mth.m_14031_(Mth.m_14036_((1.0F - t) / 0.055F, 0.0F, 1.0F) * (float) Math.PI * 0.5F);
        float pulse = 1.0F + wobble * Mth.m_14031_(distance * 0.33F - age * 0.10F);
        // The 0.02 floor keeps the tip rings from collapsing: at t = 0, grow is 0, yet the scale
        // stays 0.02.
        return Mth.m_14036_(grow * end * pulse, 0.02F, 1.10F);
    }

    private static float beamAlphaScale(float distance, float age, float wobble) {
        // The swing is four times the wobble: the corona's 0.055 gives 0.86 ± 0.22, and the core's
        // 0.018 only ± 0.072.
        return Mth.m_14036_(0.86F + wobble * 4.0F * Mth.m_14031_(distance * 0.27F - age * 0.12F), 0.52F, 1.20F);
    }

    private static void addLaserVertex(VertexConsumer consumer, Matrix4f matrix,
                                       float x, float y, float z,
                                       float r, float g, float b, float a) {
        // The position is transformed by the pose matrix, then colour is set and the vertex is
        // closed.
        consumer.m_252986_(matrix, x, y, z)
                .m_85950_(r, g, b, a)
                .m_5752_();
    }

    private static float axialFade(float t) {
        // Alpha ramps up over the first 5% and down over the last 8%, so both ends fade to 0 at t
        // = 0 and t = 1.
        return Mth.m_14036_(t / 0.05F, 0.0F, 1.0F) * Mth.m_14036_((1.0F - t) / 0.08F, 0.0F, 1.0F);
    }
}
