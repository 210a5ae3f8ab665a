/*
 * Draws glowing zodiac projection effects by building everything from one primitive. drawPhoton
 * emits a single four-vertex quad, and every other drawing method is made of it. drawBeam strings
 * photons along a segment, and the ring helpers chain beams around a circle. The cone, sky field,
 * constellation, core and shockwave methods arrange photons, beams and rings using phases driven
 * by their time, age or progress arguments. Callers pass a VertexConsumer for one of the two QUADS
 * render types defined at the bottom, so each run of four vertices forms one quad. Nothing is
 * stored between calls.
 */
package FentaRen.furyborn.client.util;

import FentaRen.furyborn.client.event.FuryBornModClientEvents;
import FentaRen.furyborn.recipe.ZodiacConstellationRecipe;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

public final class ZodiacProjectionRenderUtil {
    public static final float SKY_RADIUS = 100.0F;
    /**
     * Exposed from the private nested class so callers can request a VertexConsumer for these
     * render types.
     */
    public static final RenderType STELLAR_ADDITIVE = ZodiacRenderType.STELLAR_ADDITIVE;
    public static final RenderType SKY_STELLAR_ADDITIVE = ZodiacRenderType.SKY_STELLAR_ADDITIVE;

    private ZodiacProjectionRenderUtil() {
    }

    /**
     * Scatters count photons over a disc in the plane spanned by right and up around center, then
     * adds two outline rings at 42% and 78% of radius. strength scales every alpha, so 0 yields
     * fully transparent quads.
     */
    public static void drawSkyField(PoseStack poseStack, VertexConsumer consumer, Vector3f center, Vector3f right, Vector3f up, float time, float strength, int count, float radius) {
        Vector4f blue = new Vector4f(0.42F, 0.86F, 1.0F, 0.16F * strength);
        Vector4f purple = new Vector4f(0.70F, 0.50F, 1.0F, 0.11F * strength);
        for (int i = 0; i < count; i++) {
            // golden-angle spiral distribution
            float golden = i * 2.399963F + time * 0.0007F;
            // Shuffles each index's distance from the center. With count 100 and i 3, 141 % 100 =
            // 41, and 41 / 99 ≈ 0.41. Math.max keeps count 1 from dividing by zero.
            float normalizedRadius = (float) (i * 47 % count) / Math.max(1, count - 1);
            float spread = Mth.m_14116_(normalizedRadius) * radius;
            Vector3f position = new Vector3f(center)
                    .add(new Vector3f(right).mul(Mth.m_14089_(golden) * spread))
                    .add(new Vector3f(up).mul(Mth.m_14031_(golden) * spread));
            // Every seventh photon is purple. Sizes cycle from 0.12 to 0.26, and strengths from
            // 0.55 to 1.07.
            drawPhoton(poseStack, consumer, position, 0.12F + (i % 5) * 0.035F, (i % 7 == 0 ? purple : blue), 0.55F + (i % 9) * 0.065F);
        }
        drawPlaneRing(poseStack, consumer, center, right, up, radius * 0.42F, new Vector4f(0.38F, 0.84F, 1.0F, 0.14F * strength), 0.052F, 64);
        drawPlaneRing(poseStack, consumer, center, right, up, radius * 0.78F, new Vector4f(0.62F, 0.48F, 1.0F, 0.08F * strength), 0.040F, 80);
    }

    /**
     * Draws two rotating translucent cones from source down to a circle around target at target's
     * height. It then adds ten beams, each with a photon travelling along it.
     */
    public static void drawProjectionCone(PoseStack poseStack, VertexConsumer consumer, Vector3f source, Vector3f target, float maxRadius, Vector4f color, float strength, float time) {
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        int sides = 18;
        for (int layer = 0; layer < 2; layer++) {
            // The layer radii are 0.64 and 0.88 of maxRadius, with alpha factors 0.070 and 0.052.
            // Each layer spins at its own rate.
            float radius = maxRadius * (0.64F + layer * 0.24F);
            float alpha = color.w() * strength * (0.070F - layer * 0.018F);
            float phase = time * (0.0025F + layer * 0.0012F);
            for (int i = 0; i < sides; i++) {
                float a0 = 6.2831855F * i / sides + phase;
                float a1 = 6.2831855F * (i + 1) / sides + phase;
                float x0 = target.x() + Mth.m_14089_(a0) * radius;
                float z0 = target.z() + Mth.m_14031_(a0) * radius;
                float x1 = target.x() + Mth.m_14089_(a1) * radius;
                float z1 = target.z() + Mth.m_14031_(a1) * radius;
                // Four vertices per side with the apex repeated make a quad that collapses into a
                // triangle. The apex alpha is 0, so the cone fades toward the source.
                consumer.m_252986_(matrix, source.x(), source.y(), source.z()).m_85950_(color.x(), color.y(), color.z(), 0.0F).m_7421_(0.5F, 0.0F).m_5752_();
                consumer.m_252986_(matrix, x0, target.y(), z0).m_85950_(color.x(), color.y(), color.z(), alpha).m_7421_(0.0F, 1.0F).m_5752_();
                consumer.m_252986_(matrix, x1, target.y(), z1).m_85950_(color.x(), color.y(), color.z(), alpha).m_7421_(1.0F, 1.0F).m_5752_();
                consumer.m_252986_(matrix, source.x(), source.y(), source.z()).m_85950_(color.x(), color.y(), color.z(), 0.0F).m_7421_(0.5F, 0.0F).m_5752_();
            }
        }
        for (int i = 0; i < 10; i++) {
            float angle = i * 2.399963F + time * (0.0022F + (i % 3) * 0.0005F);
            // For i = 1, 37 % 17 = 3, so the distance is (0.28 + 3/16 × 0.72) × maxRadius ≈ 0.415
            // × maxRadius.
            float distance = maxRadius * (0.28F + ((i * 37 % 17) / 16.0F) * 0.72F);
            // The vertical offset (i*29 % 11) × 0.36 ranges from 0 to 3.6. Beam ends therefore sit
            // between 1.8 below and 1.8 above target.
            Vector3f end = new Vector3f(target.x() + Mth.m_14089_(angle) * distance, target.y() - 1.8F + (i * 29 % 11) * 0.36F, target.z() + Mth.m_14031_(angle) * distance);
            drawBeam(poseStack, consumer, source, end, new Vector4f(color.x(), color.y(), color.z(), color.w() * (0.18F + (i % 4) * 0.036F)), 0.022F + (i % 3) * 0.005F, strength * 0.22F);
            // Adding i/10 staggers the ten photons. The remainder wraps each one back to source
            // after it reaches the end. Its size and strength grow as it advances.
            float progress = (time * (0.0050F + (i % 4) * 0.0010F) + i / 10.0F) % 1.0F;
            drawPhoton(poseStack, consumer, lerp(source, end, progress), 0.080F + progress * 0.130F, color, strength * (0.18F + progress * 0.28F));
        }
    }

    public static void drawConstellation(PoseStack poseStack, VertexConsumer consumer, Vector3f origin, List<Integer> slots, Vector4f color, float scale, Vector3f core, float collapse, float age) {
        drawConstellationPlane(poseStack, consumer, origin, slots, color, scale, new Vector3f(1.0F, 0.0F, 0.0F), new Vector3f(0.0F, 0.0F, 1.0F), core, collapse, age);
    }

    /**
     * Maps each grid slot to a point in the right/up plane and bobs it along up. When core is
     * non-null and collapse is positive, it pulls the point toward core, reaching core exactly at
     * collapse 1. Each star is joined to the previous one, so list order defines the line path. An
     * empty list draws nothing.
     */
    public static void drawConstellationPlane(PoseStack poseStack, VertexConsumer consumer, Vector3f origin, List<Integer> slots, Vector4f color, float scale, Vector3f right, Vector3f up, Vector3f core, float collapse, float age) {
        Vector3f previous = null;
        for (int index = 0; index < slots.size(); index++) {
            int slot = slots.get(index);
            // Subtracting 7 centres the grid, so slot 7 × GRID_SIZE + 9 lands at offset (2, 0).
            float dx = slot % ZodiacConstellationRecipe.GRID_SIZE - 7.0F;
            float dz = slot / ZodiacConstellationRecipe.GRID_SIZE - 7.0F;
            Vector3f point = new Vector3f(origin).add(new Vector3f(right).mul(dx * scale)).add(new Vector3f(up).mul(dz * scale));
            point.add(new Vector3f(up).mul(Mth.m_14031_(age * 0.038F + slot * 0.41F) * 0.18F));
            if (core != null && collapse > 0.0F) {
                point = lerp(point, core, collapse);
            }
            float twinkle = 0.72F + 0.28F * Mth.m_14031_(age * 0.24F + slot * 0.73F);
            drawPhoton(poseStack, consumer, point, 0.34F + twinkle * 0.12F, color, 1.15F + twinkle * 0.36F);
            // Each star is three stacked photons: the coloured body, a wide halo at 22% alpha, and
            // a small white centre.
            drawPhoton(poseStack, consumer, point, 0.92F + twinkle * 0.22F, new Vector4f(color.x(), color.y(), color.z(), color.w() * 0.22F), 0.90F);
            drawPhoton(poseStack, consumer, point, 0.16F, new Vector4f(1.0F, 1.0F, 1.0F, 0.70F), 1.20F);
            // The first star has no predecessor. A repeated consecutive slot gives a zero-length
            // beam, which drawBeam skips.
            if (previous != null) {
                drawBeam(poseStack, consumer, previous, point, new Vector4f(color.x(), color.y(), color.z(), color.w() * 0.68F), 0.050F, 0.82F);
            }
            previous = point;
        }
    }

    /**
     * Draws a glowing centre and two counter-rotating rings whose radii grow with strength. Ring 1
     * is gold and flat (tilt 0). Ring 0 uses baseColor with tilt -0.42.
     */
    public static void drawCore(PoseStack poseStack, VertexConsumer consumer, Vector3f core, Vector4f baseColor, float time, float strength) {
        drawPhoton(poseStack, consumer, core, 0.50F + strength * 0.42F, baseColor, 0.74F + strength * 0.34F);
        drawPhoton(poseStack, consumer, core, 0.22F + strength * 0.18F, new Vector4f(1.0F, 1.0F, 1.0F, 0.54F), 0.86F);
        for (int ring = 0; ring < 2; ring++) {
            float radius = 0.62F + ring * 0.50F + strength * 0.28F;
            float turn = time * (0.022F + ring * 0.008F) * (ring % 2 == 0 ? 1.0F : -1.0F);
            Vector4f color = ring == 1 ? new Vector4f(1.0F, 0.76F, 0.28F, 0.24F) : new Vector4f(baseColor.x(), baseColor.y(), baseColor.z(), 0.26F);
            drawTiltedRing(poseStack, consumer, core, radius, color, turn, (ring - 1) * 0.42F, 0.035F, 56);
        }
    }

    /**
     * progress at or below 0.72 draws nothing. From there to 1.0, four stacked horizontal rings
     * expand and fade, each starting slightly later than the one before.
     */
    public static void drawShockwave(PoseStack poseStack, VertexConsumer consumer, Vector3f core, float progress, Vector4f baseColor) {
        // For progress 0.86, the ratio is 0.14 / 0.28 = 0.5.
        float time = Mth.m_14036_((progress - 0.72F) / 0.28F, 0.0F, 1.0F);
        if (time <= 0.0F) return;
        for (int ring = 0; ring < 4; ring++) {
            // Ring 3 starts only once time passes 0.3 / 1.51 ≈ 0.2. It reaches radius 0.8 + 9.5 =
            // 10.3 at local 1, where its alpha falls to 0.
            float local = Mth.m_14036_(time * (1.12F + ring * 0.13F) - ring * 0.10F, 0.0F, 1.0F);
            if (local <= 0.0F) continue;
            float radius = 0.8F + local * (5.0F + ring * 1.5F);
            float alpha = (1.0F - local) * (0.58F - ring * 0.06F);
            Vector4f color = ring == 1 ? new Vector4f(1.0F, 0.76F, 0.28F, alpha) : new Vector4f(baseColor.x(), baseColor.y(), baseColor.z(), alpha);
            // The vertical offsets -0.24, -0.08, 0.08 and 0.24 stack the four rings around core.
            drawHorizontalRing(poseStack, consumer, new Vector3f(core.x(), core.y() + (ring - 1.5F) * 0.16F, core.z()), radius, color, 0.055F, 64);
        }
    }

    /**
     * Approximates a line by placing photons at steps + 1 evenly spaced points, including both
     * ends. Roughly one step is taken per 1.5 units of length, bounded to between 2 and 96.
     */
    public static void drawBeam(PoseStack poseStack, VertexConsumer consumer, Vector3f start, Vector3f end, Vector4f color, float baseSize, float strength) {
        float length = new Vector3f(end).sub(start).length();
        // Segments shorter than 0.01 are skipped entirely, which also avoids a zero-length
        // direction.
        if (length < 0.01F) return;
        int steps = Mth.m_14045_(Mth.m_14167_(length / 1.5F), 2, 96);
        for (int i = 0; i <= steps; i++) {
            float t = (float) i / steps;
            // Swells the middle of the beam. At t = 0 or 1 the factor is 0.58, and at t = 0.5 it
            // is 1.0, scaling both size and strength.
            float bend = 0.58F + (1.0F - Math.abs(t - 0.5F) * 2.0F) * 0.42F;
            drawPhoton(poseStack, consumer, lerp(start, end, t), baseSize * bend, color, strength * bend);
        }
    }

    /**
     * Emits one square quad of side size centred on position. It is rotated by the quaternion read
     * from the Minecraft client, and its alpha is color.w × strength.
     */
    public static void drawPhoton(PoseStack poseStack, VertexConsumer consumer, Vector3f position, float size, Vector4f color, float strength) {
        poseStack.m_85836_();
        poseStack.m_252880_(position.x(), position.y(), position.z());
        // The rotation is fetched per photon from the global client instance, so this only works
        // on the client while that instance exists.
        Quaternionf camera = Minecraft.m_91087_().f_91063_.m_109153_().m_253121_();
        poseStack.m_252781_(camera);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        float half = size * 0.5F;
        float alpha = color.w() * strength;
        // The corners run counter-clockwise around the local origin with z 0, carrying texture
        // coordinates from 0 to 1 that the shader can use for the glow shape.
        consumer.m_252986_(matrix, -half, -half, 0.0F).m_85950_(color.x(), color.y(), color.z(), alpha).m_7421_(0.0F, 0.0F).m_5752_();
        consumer.m_252986_(matrix, half, -half, 0.0F).m_85950_(color.x(), color.y(), color.z(), alpha).m_7421_(1.0F, 0.0F).m_5752_();
        consumer.m_252986_(matrix, half, half, 0.0F).m_85950_(color.x(), color.y(), color.z(), alpha).m_7421_(1.0F, 1.0F).m_5752_();
        consumer.m_252986_(matrix, -half, half, 0.0F).m_85950_(color.x(), color.y(), color.z(), alpha).m_7421_(0.0F, 1.0F).m_5752_();
        poseStack.m_85849_();
    }

    /**
     * Same grid mapping as drawConstellationPlane, but fixed to the horizontal plane with no
     * bobbing.
     */
    public static Vector3f pointForSlot(Vector3f origin, int slot, float spacing) {
        float x = slot % ZodiacConstellationRecipe.GRID_SIZE - 7.0F;
        float z = slot / ZodiacConstellationRecipe.GRID_SIZE - 7.0F;
        return new Vector3f(origin.x() + x * spacing, origin.y(), origin.z() + z * spacing);
    }

    public static Vector3f lerp(Vector3f a, Vector3f b, float t) {
        return new Vector3f(Mth.m_14179_(t, a.x(), b.x()), Mth.m_14179_(t, a.y(), b.y()), Mth.m_14179_(t, a.z(), b.z()));
    }

    /**
     * Unpacks 0xRRGGBB into 0–1 channels. For example, 0xFF8000 gives (1.0, 0.502, 0.0) and uses
     * the given alpha.
     */
    public static Vector4f color(int rgb, float alpha) {
        return new Vector4f(((rgb >> 16) & 255) / 255.0F, ((rgb >> 8) & 255) / 255.0F, (rgb & 255) / 255.0F, alpha);
    }

    /**
     * The input is clamped to 0–1 first. Then 0.25 gives 0.15625, 0.5 gives 0.5, and 1 gives 1.
     */
    public static float smoothstep(float value) {
        value = Mth.m_14036_(value, 0.0F, 1.0F);
        return value * value * (3.0F - 2.0F * value);
    }

    private static void drawHorizontalRing(PoseStack poseStack, VertexConsumer consumer, Vector3f center, float radius, Vector4f color, float size, int segments) {
        Vector3f previous = null;
        // The loop runs to segments inclusive, so the last point repeats angle 2π and closes the
        // ring.
        for (int i = 0; i <= segments; i++) {
            float a = 6.2831855F * i / segments;
            Vector3f point = new Vector3f(center.x() + Mth.m_14089_(a) * radius, center.y(), center.z() + Mth.m_14031_(a) * radius);
            if (previous != null) drawBeam(poseStack, consumer, previous, point, color, size, 0.92F);
            previous = point;
        }
    }

    private static void drawPlaneRing(PoseStack poseStack, VertexConsumer consumer, Vector3f center, Vector3f first, Vector3f second, float radius, Vector4f color, float size, int segments) {
        Vector3f previous = null;
        for (int i = 0; i <= segments; i++) {
            float a = 6.2831855F * i / segments;
            Vector3f point = new Vector3f(center).add(new Vector3f(first).mul(Mth.m_14089_(a) * radius)).add(new Vector3f(second).mul(Mth.m_14031_(a) * radius));
            if (previous != null) drawBeam(poseStack, consumer, previous, point, color, size, 0.92F);
            previous = point;
        }
    }

    /**
     * The y offset reuses the same angle term as z, scaled by tilt. This tips the ring's plane
     * about the x axis, and tilt 0 leaves it flat.
     */
    private static void drawTiltedRing(PoseStack poseStack, VertexConsumer consumer, Vector3f center, float radius, Vector4f color, float turn, float tilt, float size, int segments) {
        Vector3f previous = null;
        for (int i = 0; i <= segments; i++) {
            float a = 6.2831855F * i / segments + turn;
            Vector3f point = new Vector3f(center.x() + Mth.m_14089_(a) * radius, center.y() + Mth.m_14031_(a) * radius * tilt, center.z() + Mth.m_14031_(a) * radius);
            if (previous != null) drawBeam(poseStack, consumer, previous, point, color, size, 0.88F);
            previous = point;
        }
    }

    /**
     * Serves only as a holder for the two render type constants below. Its constructor is not
     * called in this code.
     */
    private static final class ZodiacRenderType extends RenderType {
        private ZodiacRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
        }

        /**
         * The lambda reads FuryBornModClientEvents.zodiacProjectionShader each time the state is
         * set up. The shader field can therefore be assigned after this constant is created.
         */
        private static final RenderType STELLAR_ADDITIVE = RenderType.m_173215_(
                "furyborn_zodiac_projection",
                DefaultVertexFormat.f_85818_,
                VertexFormat.Mode.QUADS,
                4096,
                false,
                true,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(() -> FuryBornModClientEvents.zodiacProjectionShader))
                        .m_110685_(ZodiacRenderType.f_110136_)
                        .m_110663_(ZodiacRenderType.f_110113_)
                        .m_110661_(ZodiacRenderType.f_110110_)
                        .m_110687_(ZodiacRenderType.f_110115_)
                        .m_110691_(false));

        /**
         * Identical to STELLAR_ADDITIVE except for its name and the shard passed to m_110663_.
         */
        private static final RenderType SKY_STELLAR_ADDITIVE = RenderType.m_173215_(
                "furyborn_zodiac_sky_projection",
                DefaultVertexFormat.f_85818_,
                VertexFormat.Mode.QUADS,
                4096,
                false,
                true,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(() -> FuryBornModClientEvents.zodiacProjectionShader))
                        .m_110685_(ZodiacRenderType.f_110136_)
                        .m_110663_(ZodiacRenderType.f_110111_)
                        .m_110661_(ZodiacRenderType.f_110110_)
                        .m_110687_(ZodiacRenderType.f_110115_)
                        .m_110691_(false));
    }
}
