/*
 * Draws translucent charge-up effects: a thin tapered prediction beam showing where a laser is
 * about to fire, plus an iris-style aperture offered to other callers. renderWorld is the entry
 * point each frame. It handles the local player's buster charge and then every RobyteEntity within
 * 192 blocks of the player's box. Both paths end in renderConstructingCharge, which builds an
 * orthonormal frame around the beam axis and hands it to drawPredictionBeam. All geometry is
 * emitted as quads of position-plus-colour vertices through addVertex into the
 * RobyteLaserRenderTypes.core() buffer.
 */
package FentaRen.furyborn.client.util;

import FentaRen.furyborn.Config;
import FentaRen.furyborn.entity.RobyteEntity;
import FentaRen.furyborn.item.ItemBusterThrower;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public final class RobyteChargeRenderer {
    /**
     * Opaque RGBA base tints; green is the default for robytes and for buster mode 0 or unknown
     * modes, purple replaces it for rebellion robytes, and amber and magenta are buster modes 1
     * and 2.
     */
    private static final Vector4f ROBYTE_GREEN = new Vector4f(0.08F, 1.0F, 0.48F, 1.0F);
    private static final Vector4f EXPLOSIVE_AMBER = new Vector4f(1.0F, 0.66F, 0.08F, 1.0F);
    private static final Vector4f OVERCHARGE_MAGENTA = new Vector4f(1.0F, 0.18F, 0.62F, 1.0F);
    private static final Vector4f REBELLION_PURPLE = new Vector4f(0.82F, 0.08F, 1.0F, 1.0F);

    /**
     * Only static helpers; the private constructor keeps the class from being instantiated.
     */
    private RobyteChargeRenderer() {
    }

    public static void renderWorld(PoseStack poseStack, MultiBufferSource buffer, float partialTicks) {
        Minecraft mc = Minecraft.m_91087_();
        // Nothing is drawn while mc.f_91073_ or the player is null, so both checks must run before
        // any entity query.
        if (mc.f_91073_ == null) {
            return;
        }

        Player player = mc.f_91074_;
        if (player == null) {
            return;
        }

        // The buster charge is drawn first and does not depend on any robyte being nearby.
        renderBusterCharge(poseStack, buffer, player, partialTicks);

        // The search box is the player's box grown by 192 in every direction, so robyte charges
        // farther than that are not drawn even if visible.
        AABB visibleArea = player.m_20191_().m_82400_(192.0D);
        for (RobyteEntity robyte : mc.f_91073_.m_6443_(RobyteEntity.class, visibleArea, entity -> !entity.m_213877_())) {
            renderRobyteCharge(poseStack, buffer, robyte, partialTicks);
        }
    }

    /**
     * Fixed 0.85 radius, 18 block length and 0.82 intensity; with length 18 the beam still gets
     * the minimum 12 length segments.
     */
    public static void renderBitCharge(PoseStack poseStack, MultiBufferSource buffer, Vec3 origin, Vec3 look, float progress, float age) {
        renderConstructingCharge(poseStack, buffer, origin, look, 0.85F, 18.0D, progress, age, ROBYTE_GREEN, 0.82F);
    }

    /**
     * Draws three layers, all scaled by the eased progress: ten iris blades, six counter-spinning
     * facets at 82% alpha, and a pale core shard pushed forward along the axis at 135% alpha.
     * Returns early on a near-zero look vector or non-positive progress.
     */
    public static void renderAperture(PoseStack poseStack, MultiBufferSource buffer, Vec3 origin, Vec3 look, float radius, float progress, float age, Vector4f color, float intensity) {
        if (look.m_82556_() < 1.0E-7D || progress <= 0.0F) {
            return;
        }

        VertexConsumer consumer = buffer.m_6299_(RobyteLaserRenderTypes.core());
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Vec3 axis = look.m_82541_();
        // Crossing with world up fails when the axis is nearly vertical, so the X axis is used as
        // the helper there to keep right and up non-degenerate.
        Vec3 helper = Math.abs(axis.f_82480_) > 0.99D ? new Vec3(1.0D, 0.0D, 0.0D) : new Vec3(0.0D, 1.0D, 0.0D);
        Vec3 right = axis.m_82537_(helper).m_82541_();
        Vec3 up = right.m_82537_(axis).m_82541_();
        float eased = Mth.m_14031_(Mth.m_14036_(progress, 0.0F, 1.0F) * ((float) Math.PI / 2F));
        // The radius is clamped to 0.55..9, so for example radius 20 draws as 9 and the aperture
        // opening then ranges from 0.24*9 to 0.70*9 as progress eases in.
        float visualRadius = Mth.m_14036_(radius, 0.55F, 9.0F);
        float apertureRadius = visualRadius * (0.24F + eased * 0.46F);
        float depth = visualRadius * (0.22F + eased * 0.18F);
        float alpha = intensity * (0.16F + eased * 0.52F);

        drawIrisBlades(consumer, matrix, origin, axis, right, up, apertureRadius, depth, progress, age, color, alpha);
        drawCompressionFacets(consumer, matrix, origin, axis, right, up, apertureRadius, depth, progress, age, color, alpha * 0.82F);
        drawCoreShard(consumer, matrix, origin.m_82549_(axis.m_82490_(depth * 0.28F)), right, up, apertureRadius * (0.20F + eased * 0.05F), color, alpha * 1.35F);
    }

    private static void renderBusterCharge(PoseStack poseStack, MultiBufferSource buffer, Player player, float partialTicks) {
        if (!player.m_6117_()) {
            return;
        }

        ItemStack useItem = player.m_21211_();
        if (!(useItem.m_41720_() instanceof ItemBusterThrower)) {
            return;
        }

        // Use ticks counted upward from the start of use. The effect repeats every 60 ticks: 40
        // ticks of charge, then 20 of rest.
        int ticksUsed = useItem.m_41779_() - player.m_21212_();
        int chargeTime = 40;
        int cooldownTime = 20;
        int cycleTime = ticksUsed % (chargeTime + cooldownTime);
        // Cycle position 0 and 41..59 draw nothing; for example ticksUsed 70 gives cycle 10 and
        // progress about (10 + partialTicks) / 40, while ticksUsed 45 or 60 is skipped.
        if (cycleTime <= 0 || cycleTime > chargeTime) {
            return;
        }

        float progress = Mth.m_14036_((cycleTime + partialTicks) / (float) chargeTime, 0.0F, 1.0F);
        Vec3 look = player.m_20252_(partialTicks).m_82541_();
        Vec3 origin = getBusterMuzzleOrigin(player, look, partialTicks);
        float radius = Config.BUSTER_THROWER_LASER_SIZE.get().floatValue();
        // The beam is shortened to the first block the configured-length ray hits, so the
        // prediction stops at walls.
        double length = getPlannedLength(player, origin, look, Config.BUSTER_THROWER_LASER_LENGTH.get());
        Vector4f color = colorForBusterMode(ItemBusterThrower.getBusterMode(useItem));
        renderConstructingCharge(poseStack, buffer, origin, look, radius, length, progress, ticksUsed + partialTicks, color, 1.0F);
    }

    private static void renderRobyteCharge(PoseStack poseStack, MultiBufferSource buffer, RobyteEntity robyte, float partialTicks) {
        // Three independent phases are checked; more than one can draw in the same frame, each
        // with its own progress over its own window.
        Vector4f color = robyte.isRebellion() ? REBELLION_PURPLE : ROBYTE_GREEN;

        int transamTick = robyte.getTransamTick();
        // Ticks 1..120 draw eight wide beams, one every 45 degrees of yaw, each tilted to pitch
        // -15.
        if (transamTick > 0 && transamTick <= 120) {
            float progress = Mth.m_14036_((transamTick + partialTicks) / 120.0F, 0.0F, 1.0F);
            Vec3 start = robyte.m_20299_(partialTicks);
            for (int yaw = 0; yaw < 360; yaw += 45) {
                Vec3 look = directionFromYawPitch(yaw, -15.0F);
                renderConstructingCharge(poseStack, buffer, start, look, 6.0F, 100.0D, progress, transamTick + partialTicks, color, 0.46F);
            }
        }

        int finalTick = robyte.getFinalLaserTick();
        // Only ticks 281..400 draw, with age restarting at the window; for example tick 340 gives
        // age 60 plus partialTicks and progress about 0.5.
        if (finalTick > 280 && finalTick <= 400) {
            float age = (finalTick - 280) + partialTicks;
            float progress = Mth.m_14036_(age / 120.0F, 0.0F, 1.0F);
            // The final beam uses the stored position and angles rather than the robyte's current
            // pose.
            Vec3 start = new Vec3(robyte.getFinalLaserX(), robyte.getFinalLaserY(), robyte.getFinalLaserZ());
            Vec3 look = directionFromYawPitch(robyte.getFinalLaserYaw(), robyte.getFinalLaserPitch());
            renderConstructingCharge(poseStack, buffer, start, look, 9.0F, 100.0D, progress, age, color, 0.84F);
        }

        int allRangeTick = robyte.getAllRangeTick();
        // Ticks 1..60 draw one radius-4 beam along the tracked direction plus twelve thin beams:
        // pitches -45, 0 and 45 times yaws 0, 90, 180 and 270.
        if (allRangeTick > 0 && allRangeTick <= 60) {
            float progress = Mth.m_14036_((allRangeTick + partialTicks) / 60.0F, 0.0F, 1.0F);
            Vec3 start = new Vec3(robyte.m_20185_(), robyte.m_20186_() + 0.5D, robyte.m_20189_());
            Vec3 trackedLook = directionFromYawPitch(robyte.getAllRangeTrackYaw(), robyte.getAllRangeTrackPitch());
            renderConstructingCharge(poseStack, buffer, start, trackedLook, 4.0F, 100.0D, progress, allRangeTick + partialTicks, color, 0.62F);

            for (int pitch = -45; pitch <= 45; pitch += 45) {
                for (int yaw = 0; yaw < 360; yaw += 90) {
                    Vec3 look = directionFromYawPitch(yaw, pitch);
                    renderConstructingCharge(poseStack, buffer, start, look, 1.0F, 100.0D, progress, allRangeTick + partialTicks, color, 0.26F);
                }
            }
        }
    }

    private static void renderConstructingCharge(PoseStack poseStack, MultiBufferSource buffer, Vec3 start, Vec3 look, float radius, double length, float progress, float age, Vector4f color, float intensity) {
        // A near-zero look vector, non-positive progress or non-positive length draws nothing,
        // which also guards the normalize below.
        if (look.m_82556_() < 1.0E-7D || progress <= 0.0F || length <= 0.0D) {
            return;
        }

        VertexConsumer consumer = buffer.m_6299_(RobyteLaserRenderTypes.core());
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Vec3 axis = look.m_82541_();
        Vec3 helper = Math.abs(axis.f_82480_) > 0.99D ? new Vec3(1.0D, 0.0D, 0.0D) : new Vec3(0.0D, 1.0D, 0.0D);
        Vec3 right = axis.m_82537_(helper).m_82541_();
        Vec3 up = right.m_82537_(axis).m_82541_();
        float clampedProgress = Mth.m_14036_(progress, 0.0F, 1.0F);
        float eased = Mth.m_14031_(clampedProgress * ((float) Math.PI / 2F));
        // The beam radius never goes below 0.1. Alpha grows from 4% to 16% of intensity as
        // progress eases to full, so the prediction stays faint.
        float predictionRadius = Math.max(0.1F, radius);
        float alpha = intensity * (0.04F + eased * 0.12F);
        Vector4f predictionColor = palePredictionColor(color);

        drawPredictionBeam(consumer, matrix, start, axis, right, up, predictionRadius, length, age, predictionColor, alpha);
    }

    private static Vec3 getBusterMuzzleOrigin(Player player, Vec3 look, float partialTicks) {
        Vec3 axis = look.m_82541_();
        // (-z, 0, x) is perpendicular to the look direction in the horizontal plane; looking
        // straight up or down makes it zero, so world X is used instead.
        Vec3 horizontalRight = new Vec3(-axis.f_82481_, 0.0D, axis.f_82479_);
        if (horizontalRight.m_82556_() < 1.0E-7D) {
            horizontalRight = new Vec3(1.0D, 0.0D, 0.0D);
        } else {
            horizontalRight = horizontalRight.m_82541_();
        }

        HumanoidArm arm = player.m_5737_();
        // Using the off hand mirrors the main arm, so the muzzle sits on the side of the hand
        // actually holding the item.
        if (player.m_7655_() == InteractionHand.OFF_HAND) {
            arm = arm == HumanoidArm.RIGHT ? HumanoidArm.LEFT : HumanoidArm.RIGHT;
        }

        double handSide = arm == HumanoidArm.RIGHT ? 1.0D : -1.0D;
        // Starts from m_20299_(partialTicks), then moves 0.78 forward, 0.26 toward the hand side
        // and 0.28 straight down.
        return player.m_20299_(partialTicks)
                .m_82549_(axis.m_82490_(0.78D))
                .m_82549_(horizontalRight.m_82490_(0.26D * handSide))
                .m_82492_(0.0D, 0.28D, 0.0D);
    }

    private static double getPlannedLength(Entity source, Vec3 start, Vec3 look, double configuredLength) {
        // With no level or no usable direction the configured length is returned unchanged.
        if (source.m_9236_() == null || look.m_82556_() < 1.0E-7D) {
            return configuredLength;
        }

        Vec3 axis = look.m_82541_();
        // The ray starts 0.75 ahead of the origin, so blocks right at the muzzle are skipped.
        Vec3 clipStart = start.m_82549_(axis.m_82490_(0.75D));
        Vec3 end = start.m_82549_(axis.m_82490_(configuredLength));
        ClipContext context = new ClipContext(clipStart, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, source);
        HitResult hit = source.m_9236_().m_45547_(context);
        if (hit.m_6662_() == HitResult.Type.BLOCK) {
            // The distance is measured from the origin, not the clip start, and never drops below
            // 4; a block hit 2 away still gives length 4.
            return Math.max(4.0D, start.m_82554_(hit.m_82450_()));
        }
        return configuredLength;
    }

    private static void drawPredictionBeam(VertexConsumer consumer, Matrix4f matrix, Vec3 start, Vec3 axis, Vec3 right, Vec3 up, float radius, double length, float age, Vector4f color, float alpha) {
        // Wide beams over radius 8 get 48 sides instead of 36. Length segments are length / 5
        // clamped to 12..64: 100 gives 20, 18 gives 12 and 400 gives 64.
        int radialSegments = radius > 8.0F ? 48 : 36;
        int lengthSegments = Math.max(12, Math.min(64, (int) (length / 5.0D)));
        double segmentLength = length / lengthSegments;

        for (int j = 0; j < lengthSegments; j++) {
            double d1 = j * segmentLength;
            double d2 = (j + 1) * segmentLength;
            float t1 = j / (float) lengthSegments;
            float t2 = (j + 1) / (float) lengthSegments;
            // The radius and alpha at each ring are computed from both the fraction along the beam
            // and the absolute distance, so adjacent segments share edge values and join without
            // seams.
            float r1 = radius * predictionRadiusScale(t1, (float) d1, age);
            float r2 = radius * predictionRadiusScale(t2, (float) d2, age);
            float a1 = alpha * predictionAxialFade(t1);
            float a2 = alpha * predictionAxialFade(t2);

            for (int i = 0; i < radialSegments; i++) {
                float angle1 = i * ((float) Math.PI * 2F) / radialSegments;
                float angle2 = (i + 1) * ((float) Math.PI * 2F) / radialSegments;
                // Each quad spans two rings and two angles; p1/p4 lie on the near ring and p2/p3
                // on the far ring, matching a1 and a2.
                Vec3 p1 = start.m_82549_(axis.m_82490_(d1)).m_82549_(radial(right, up, angle1).m_82490_(r1));
                Vec3 p2 = start.m_82549_(axis.m_82490_(d2)).m_82549_(radial(right, up, angle1).m_82490_(r2));
                Vec3 p3 = start.m_82549_(axis.m_82490_(d2)).m_82549_(radial(right, up, angle2).m_82490_(r2));
                Vec3 p4 = start.m_82549_(axis.m_82490_(d1)).m_82549_(radial(right, up, angle2).m_82490_(r1));

                addVertex(consumer, matrix, p1, color.x(), color.y(), color.z(), a1);
                addVertex(consumer, matrix, p2, color.x(), color.y(), color.z(), a2);
                addVertex(consumer, matrix, p3, color.x(), color.y(), color.z(), a2);
                addVertex(consumer, matrix, p4, color.x(), color.y(), color.z(), a1);
            }
        }
    }

    /**
     * Combines a swell over the first 3.5% of the length, a taper over the last 5.5%, and a
     * travelling 2% ripple driven by distance and age. The product is clamped to 0.02..1, so the
     * tips never collapse to zero width.
     */
    private static float predictionRadiusScale(float t, float distance, float age) {
        float grow = Mth.m_14031_(Mth.m_14036_(t / 0.035F, 0.0F, 1.0F) * ((float) Math.PI / 2F));
        float end = Mth.m_14031_(Mth.m_14036_((1.0F - t) / 0.055F, 0.0F, 1.0F) * ((float) Math.PI / 2F));
        float pulse = 0.98F + 0.02F * Mth.m_14031_(distance * 0.16F - age * 0.035F);
        return Mth.m_14036_(grow * end * pulse, 0.02F, 1.0F);
    }

    private static float predictionAxialFade(float t) {
        // Alpha ramps up over the first 5% of the length and down over the last 8%; it is exactly
        // zero at t 0 and t 1, so both beam ends fade out.
        return Mth.m_14036_(t / 0.05F, 0.0F, 1.0F) * Mth.m_14036_((1.0F - t) / 0.08F, 0.0F, 1.0F);
    }

    private static Vector4f palePredictionColor(Vector4f color) {
        // Each colour channel is combined with 1.0 using its own weight, with green given the
        // smaller weight, and alpha is carried over unchanged.
        return new Vector4f(
                Mth.m_14179_(0.34F, color.x(), 1.0F),
                Mth.m_14179_(0.18F, color.y(), 1.0F),
                Mth.m_14179_(0.34F, color.z(), 1.0F),
                color.w()
        );
    }

    private static void drawIrisBlades(VertexConsumer consumer, Matrix4f matrix, Vec3 center, Vec3 axis, Vec3 right, Vec3 up, float radius, float depth, float progress, float age, Vector4f color, float alpha) {
        int blades = 10;
        // Blades turn steadily with age and get an extra twist as progress rises.
        float spin = age * 0.035F + progress * 0.6F;
        for (int i = 0; i < blades; i++) {
            float angle = spin + i * ((float) Math.PI * 2F) / blades;
            float halfWidth = 0.13F + 0.04F * Mth.m_14031_(age * 0.09F + i);
            float innerRadius = radius * (0.30F + progress * 0.10F);
            // Odd blades reach 10% farther out and sit nearer the front plane than even ones,
            // giving alternating layers.
            float outerRadius = radius * (0.92F + (i % 2) * 0.10F);
            float bladeDepth = depth * (i % 2 == 0 ? -0.32F : -0.08F);

            Vec3 outerA = center.m_82549_(radial(right, up, angle - halfWidth).m_82490_(outerRadius)).m_82549_(axis.m_82490_(bladeDepth));
            // Inner tips sit 0.22 depth forward and span only 45% of the blade's angular width, so
            // each blade narrows toward the centre.
            Vec3 innerA = center.m_82549_(radial(right, up, angle - halfWidth * 0.45F).m_82490_(innerRadius)).m_82549_(axis.m_82490_(depth * 0.22F));
            Vec3 innerB = center.m_82549_(radial(right, up, angle + halfWidth * 0.45F).m_82490_(innerRadius)).m_82549_(axis.m_82490_(depth * 0.22F));
            Vec3 outerB = center.m_82549_(radial(right, up, angle + halfWidth).m_82490_(outerRadius)).m_82549_(axis.m_82490_(bladeDepth));
            addQuad(consumer, matrix, outerA, innerA, innerB, outerB, color.x(), color.y(), color.z(), alpha);
        }
    }

    private static void drawCompressionFacets(VertexConsumer consumer, Matrix4f matrix, Vec3 center, Vec3 axis, Vec3 right, Vec3 up, float radius, float depth, float progress, float age, Vector4f color, float alpha) {
        int facets = 6;
        // The negative age term spins facets opposite to the iris blades.
        float spin = -age * 0.025F + progress * 1.1F;
        for (int i = 0; i < facets; i++) {
            float a1 = spin + i * ((float) Math.PI * 2F) / facets;
            // Each facet covers 0.62 of its sixth of the circle, leaving gaps between neighbours.
            float a2 = spin + (i + 0.62F) * ((float) Math.PI * 2F) / facets;
            float mid = (a1 + a2) * 0.5F;
            // The back edge sits behind the centre at 72% radius, and the narrow front edge sits
            // ahead at 24% radius, so the facets converge forward.
            Vec3 backA = center.m_82549_(axis.m_82490_(-depth * 0.74F)).m_82549_(radial(right, up, a1).m_82490_(radius * 0.72F));
            Vec3 backB = center.m_82549_(axis.m_82490_(-depth * 0.74F)).m_82549_(radial(right, up, a2).m_82490_(radius * 0.72F));
            Vec3 frontB = center.m_82549_(axis.m_82490_(depth * 0.36F)).m_82549_(radial(right, up, mid + 0.08F).m_82490_(radius * 0.24F));
            Vec3 frontA = center.m_82549_(axis.m_82490_(depth * 0.36F)).m_82549_(radial(right, up, mid - 0.08F).m_82490_(radius * 0.24F));
            addQuad(consumer, matrix, backA, frontA, frontB, backB, color.x(), color.y(), color.z(), alpha);
        }
    }

    private static void drawCoreShard(VertexConsumer consumer, Matrix4f matrix, Vec3 center, Vec3 right, Vec3 up, float size, Vector4f color, float alpha) {
        // A skewed diamond in the right/up plane, with no axial depth. Its colour is pushed toward
        // white: red 0.72..1, green fixed at 1, blue 0.78..1.
        addQuad(consumer, matrix,
                center.m_82549_(right.m_82490_(-size)).m_82549_(up.m_82490_(-size * 0.35F)),
                center.m_82549_(right.m_82490_(-size * 0.35F)).m_82549_(up.m_82490_(size)),
                center.m_82549_(right.m_82490_(size)).m_82549_(up.m_82490_(size * 0.35F)),
                center.m_82549_(right.m_82490_(size * 0.35F)).m_82549_(up.m_82490_(-size)),
                0.72F + color.x() * 0.28F, 1.0F, 0.78F + color.z() * 0.22F, alpha);
    }

    private static Vec3 radial(Vec3 right, Vec3 up, float angle) {
        // Combines the two frame vectors by the given angle, so the offset lies in the plane
        // perpendicular to the beam axis.
        return right.m_82490_(Mth.m_14089_(angle)).m_82549_(up.m_82490_(Mth.m_14031_(angle)));
    }

    /**
     * Vertices go in the order given and all share one colour, so callers must pass corners in
     * perimeter order.
     */
    private static void addQuad(VertexConsumer consumer, Matrix4f matrix, Vec3 p1, Vec3 p2, Vec3 p3, Vec3 p4, float r, float g, float b, float a) {
        addVertex(consumer, matrix, p1, r, g, b, a);
        addVertex(consumer, matrix, p2, r, g, b, a);
        addVertex(consumer, matrix, p3, r, g, b, a);
        addVertex(consumer, matrix, p4, r, g, b, a);
    }

    private static void addVertex(VertexConsumer consumer, Matrix4f matrix, Vec3 pos, float r, float g, float b, float a) {
        // The position is transformed by the pose matrix passed in, and each vertex carries only
        // position and colour.
        consumer.m_252986_(matrix, (float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_)
                .m_85950_(r, g, b, a)
                .m_5752_();
    }

    private static Vec3 directionFromYawPitch(float yaw, float pitch) {
        // Angles are in degrees and converted with 0.017453292, which is pi/180. The result is
        // normalized; for example yaw 0 and pitch 0 give one horizontal unit vector.
        float yawCos = Mth.m_14089_(-yaw * 0.017453292F - (float) Math.PI);
        float yawSin = Mth.m_14031_(-yaw * 0.017453292F - (float) Math.PI);
        float pitchCos = -Mth.m_14089_(-pitch * 0.017453292F);
        float pitchSin = Mth.m_14031_(-pitch * 0.017453292F);
        return new Vec3(yawSin * pitchCos, pitchSin, yawCos * pitchCos).m_82541_();
    }

    private static Vector4f colorForBusterMode(int mode) {
        // Any mode other than 1 or 2, including negative values, falls back to green.
        if (mode == 2) {
            return OVERCHARGE_MAGENTA;
        }
        if (mode == 1) {
            return EXPLOSIVE_AMBER;
        }
        return ROBYTE_GREEN;
    }
}
