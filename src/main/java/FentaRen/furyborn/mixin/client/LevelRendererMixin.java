/*
 * Extends LevelRenderer with a custom sky. After construction it fills two lists, static
 * background points and moving "flying stars", from a Random seeded with a fixed constant. Every
 * renderer instance therefore gets the same layout, and the lists are only read afterwards. In
 * renderSky, the zodiac layer is delegated to ZodiacSkyRenderer right after the second
 * drawWithShader call. At the tail of renderSky, and only in the "furyborn:exolumen" dimension, it
 * draws a vapour sphere, the background points, and each flying star as a tapered trail with a
 * spinning head.
 */
package FentaRen.furyborn.mixin.client;

import FentaRen.furyborn.client.util.LinearStar;
import FentaRen.furyborn.client.util.ZodiacProjectionRenderUtil;
import FentaRen.furyborn.client.util.ShaderRenderUtil;
import FentaRen.furyborn.client.util.ZodiacSkyRenderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LevelRenderer.class)
public class LevelRendererMixin {

    /**
     * Each instance builds its own Random from this constant, so the star positions repeat exactly
     * for every renderer created.
     */
    @Unique private static final long STAR_SEED = 12345L;
    @Unique private final Random rand = new Random(STAR_SEED);

    // 背景星空（静止）
    @Unique private final List<Vector3f> backgroundStars = new ArrayList<>();
    // 流动光线星
    @Unique private final List<LinearStar> flyingStars = new ArrayList<>();

    /**
     * Returns a 0..1 multiplier: 0 outside the open range (0, maxDist), a linear ramp over the
     * first and last fadeLen units, and 1 between them. With maxDist 600 and fadeLen 50: dist 25
     * gives 0.5, 300 gives 1, 575 gives 0.5, and 650 gives 0. The ramp-up test runs first, so it
     * wins whenever maxDist is below 2·fadeLen.
     */
    @Unique
    private float furyborn$getFade(float dist, float maxDist, float fadeLen) {
        if (dist <= 0.0f || dist >= maxDist) {
            return 0.0f;
        }
        if (dist < fadeLen) {
            return dist / fadeLen;
        }
        if (dist > maxDist - fadeLen) {
            return (maxDist - dist) / fadeLen;
        }
        return 1.0f;
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    private void furyborn$onInit(Minecraft mc, EntityRenderDispatcher entityRenderDispatcher, BlockEntityRenderDispatcher blockEntityRenderDispatcher, RenderBuffers renderBuffers, CallbackInfo ci) {
        // 初始化背景星空（最多 1000 颗，跳过离原点过近的点）
        for (int i = 0; i < 1000; i++) {
            // Each coordinate is uniform in [-200, 200). Points within 10 units of the origin
            // (squared length at most 100) are dropped, so fewer than 1000 stars may be stored.
            float dist = 200.0f;
            float x = (rand.nextFloat() - 0.5f) * dist * 2.0f;
            float y = (rand.nextFloat() - 0.5f) * dist * 2.0f;
            float z = (rand.nextFloat() - 0.5f) * dist * 2.0f;
            if (x * x + y * y + z * z > 100.0f) {
                backgroundStars.add(new Vector3f(x, y, z));
            }
        }

        // 初始化流动光线星
        for (int i = 0; i < 45; i++) {
            // Start x and z fall in [-500, 500), and height in 100..350. Heading is 0..360 degrees
            // and speed 0.5..2 per tick. Travel range is 500..1100, phase 0..3000, and size
            // 0.3..0.8.
            float sx = (rand.nextFloat() - 0.5f) * 1000.0f;
            float sz = (rand.nextFloat() - 0.5f) * 1000.0f;
            float h = 100.0f + rand.nextFloat() * 250.0f;
            
            float angle = rand.nextFloat() * 360.0f;
            float spd = 0.5f + rand.nextFloat() * 1.5f;
            float maxD = 500.0f + rand.nextFloat() * 600.0f;
            float phs = rand.nextFloat() * 3000.0f;
            float size = 0.3f + rand.nextFloat() * 0.5f;

            flyingStars.add(new LinearStar(sx, h, sz, angle, spd, maxD, phs, size));
        }
    }

    /**
     * Ordinal 1 with shift AFTER targets the point just after the second drawWithShader call in
     * renderSky, so the zodiac drawing follows that buffer.
     */
    @Inject(
        method = "renderSky", 
        at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/VertexBuffer;drawWithShader(Lorg/joml/Matrix4f;Lorg/joml/Matrix4f;Lnet/minecraft/client/renderer/ShaderInstance;)V", ordinal = 1, shift = At.Shift.AFTER)
    )
    private void furyborn$renderZodiacStars(PoseStack poseStack, Matrix4f projectionMatrix, float partialTicks, Camera camera, boolean isFoggy, Runnable skyFogSetup, CallbackInfo ci) {
        ZodiacSkyRenderer.render(poseStack, partialTicks, camera);
    }

    @Inject(method = "renderSky", at = @At("TAIL"))
    private void furyborn$renderExolumenSky(PoseStack poseStack, Matrix4f projectionMatrix, float partialTicks, Camera camera, boolean isFoggy, Runnable skyFogSetup, CallbackInfo ci) {
        Minecraft mc = Minecraft.m_91087_();
        // Everything below dereferences f_91073_, so a null value ends the injection early.
        if (mc.f_91073_ == null) return;
        
        // Any other dimension key leaves the vanilla sky untouched.
        if (mc.f_91073_.m_46472_().m_135782_().toString().equals("furyborn:exolumen")) {
            // Adding partialTicks to the whole-tick count lets every animation advance between
            // ticks instead of jumping once per tick.
            float ageInTicks = mc.f_91073_.m_46467_() + partialTicks;

            // This outer m_85836_ is matched by the m_85849_ at the end. The per-star and
            // per-layer calls nest inside it in balanced pairs.
            poseStack.m_85836_();

            // 1. 渲染气象球体
            ShaderRenderUtil.renderVaporSphere(poseStack, ageInTicks);

            // 2. 渲染背景光学辉光星
            MultiBufferSource.BufferSource bufferSource = mc.m_91269_().m_110104_();
            // Background points share one consumer and one pale yellow colour, and each is drawn
            // at its stored position with size 0.1.
            VertexConsumer photonConsumer = bufferSource.m_6299_(ZodiacProjectionRenderUtil.STELLAR_ADDITIVE);
            Vector4f bgStarColor = new Vector4f(1.0f, 1.0f, 0.8f, 1.0f);
            for (Vector3f starPos : backgroundStars) {
                ZodiacProjectionRenderUtil.drawPhoton(poseStack, photonConsumer, starPos, 0.1f, bgStarColor, 1.0f);
            }

            // 3. 渲染流动光线星
            int packedLight = 0xF000F0; // 固定全亮，不随昼夜变化

            // 使用闪电渲染类型实现流光感
            VertexConsumer lightningConsumer = bufferSource.m_6299_(RenderType.m_110502_());
            
            // 青色轨迹色
            Vector4f trailColor = new Vector4f(0.3f, 0.9f, 0.8f, 0.6f);

            for (LinearStar fs : flyingStars) {
                // Each star gets its own balanced pair, so its translation and heading rotation do
                // not carry over to the next star.
                poseStack.m_85836_();
                
                // 定位到初始出生点
                poseStack.m_252880_(fs.startX, fs.height, fs.startZ);
                
                // 转向目标移动方向
                poseStack.m_252781_(Axis.f_252436_.m_252977_(fs.moveAngle));
                
                float trailLength = 100.0f;
                float fadeLen = 50.0f;
                // The cycle runs 150 units past maxDist. The whole 100-unit trail therefore passes
                // maxDist and fades out before the distance wraps to 0. With maxDist 600, speed 1,
                // phase 0 and age 800, the cycle is 750 and currentDist is 50.
                float cycleLength = fs.maxDist + trailLength + 50.0f;
                float currentDist = (ageInTicks * fs.speed + fs.phase) % cycleLength;
                
                Matrix4f mat = poseStack.m_85850_().m_252922_();
                Matrix3f nor = poseStack.m_85850_().m_252943_();
                
                // 将轨迹分段绘制，宽度与透明度逐段递减
                int trailSteps = 25; 
                // The 100-unit trail is split into 25 segments of 4 units each. Segment t runs
                // from currentDist−4t back to currentDist−4(t+1), and ratio tapers from 1 at the
                // head to 0 at the tail end.
                float stepSize = trailLength / trailSteps;
                for (int t = 0; t < trailSteps; t++) {
                    float ratio1 = 1.0f - (float)t / trailSteps;
                    float ratio2 = 1.0f - (float)(t + 1) / trailSteps;
                    
                    float d1 = currentDist - t * stepSize;
                    float d2 = currentDist - (t + 1) * stepSize;
                    
                    float fade1 = furyborn$getFade(d1, fs.maxDist, fadeLen);
                    float fade2 = furyborn$getFade(d2, fs.maxDist, fadeLen);
                    // With currentDist 30, segment 8 spans −2..−6 and both fades are 0, so it is
                    // skipped. Segment 7 spans 2..−2, and its near end has fade 0.04, so it is
                    // still drawn.
                    if (fade1 <= 0.0f && fade2 <= 0.0f) continue;
                    
                    // Each segment is a quad in the local x-z plane, ±w wide across the heading
                    // and d1..d2 along it. With starOuter 0.5, segment 0 has half-widths 0.3 and
                    // 0.288.
                    float w1 = fs.starOuter * 0.6f * ratio1; 
                    float w2 = fs.starOuter * 0.6f * ratio2;
                    
                    // Alpha is 0.6 × taper × fade, so the trail thins toward its tail and vanishes
                    // near both ends of the travel range.
                    Vector4f c1 = new Vector4f(trailColor.x(), trailColor.y(), trailColor.z(), trailColor.w() * ratio1 * fade1);
                    Vector4f c2 = new Vector4f(trailColor.x(), trailColor.y(), trailColor.z(), trailColor.w() * ratio2 * fade2);
                    
                    // Front
                    lightningConsumer.m_252986_(mat, -w1, 0, d1).m_85950_(c1.x(), c1.y(), c1.z(), c1.w()).m_7421_(0, 0).m_7122_(0, 0).m_85969_(packedLight).m_252939_(nor, 0, 1, 0).m_5752_();
                    lightningConsumer.m_252986_(mat, w1, 0, d1).m_85950_(c1.x(), c1.y(), c1.z(), c1.w()).m_7421_(1, 1).m_7122_(0, 0).m_85969_(packedLight).m_252939_(nor, 0, 1, 0).m_5752_();
                    lightningConsumer.m_252986_(mat, w2, 0, d2).m_85950_(c2.x(), c2.y(), c2.z(), c2.w()).m_7421_(1, 1).m_7122_(0, 0).m_85969_(packedLight).m_252939_(nor, 0, 1, 0).m_5752_();
                    lightningConsumer.m_252986_(mat, -w2, 0, d2).m_85950_(c2.x(), c2.y(), c2.z(), c2.w()).m_7421_(0, 0).m_7122_(0, 0).m_85969_(packedLight).m_252939_(nor, 0, 1, 0).m_5752_();
                    
                    // Back (防止背向剔除)
                    lightningConsumer.m_252986_(mat, -w2, 0, d2).m_85950_(c2.x(), c2.y(), c2.z(), c2.w()).m_7421_(0, 0).m_7122_(0, 0).m_85969_(packedLight).m_252939_(nor, 0, -1, 0).m_5752_();
                    // The back quad repeats the same four corners in reverse winding with the
                    // normal flipped to 0,−1,0.
                    lightningConsumer.m_252986_(mat, w2, 0, d2).m_85950_(c2.x(), c2.y(), c2.z(), c2.w()).m_7421_(1, 1).m_7122_(0, 0).m_85969_(packedLight).m_252939_(nor, 0, -1, 0).m_5752_();
                    lightningConsumer.m_252986_(mat, w1, 0, d1).m_85950_(c1.x(), c1.y(), c1.z(), c1.w()).m_7421_(1, 1).m_7122_(0, 0).m_85969_(packedLight).m_252939_(nor, 0, -1, 0).m_5752_();
                    lightningConsumer.m_252986_(mat, -w1, 0, d1).m_85950_(c1.x(), c1.y(), c1.z(), c1.w()).m_7421_(0, 0).m_7122_(0, 0).m_85969_(packedLight).m_252939_(nor, 0, -1, 0).m_5752_();
                }

                // 头部渲染：4 层堆叠旋转星体
                float headFade = furyborn$getFade(currentDist, fs.maxDist, fadeLen);
                // The head is drawn only while currentDist lies inside (0, maxDist). It is moved
                // to the current distance along the heading, then rotated 90 degrees with
                // Axis.f_252529_.
                if (headFade > 0.0f) {
                    poseStack.m_85836_();
                    poseStack.m_252880_(0, 0, currentDist);
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0f));

                    for (int j = 0; j < 4; j++) {
                        poseStack.m_85836_();
                        // Each layer spins from its own base angle at its own speed, so the arrays
                        // must hold at least four entries.
                        float spin = fs.layerBaseRots[j] + ageInTicks * fs.layerRotSpeeds[j];
                        poseStack.m_252781_(Axis.f_252403_.m_252977_(spin));
                        // Layer scales are 1, 0.85, 0.7 and 0.55, and every layer uses alpha 0.6 ×
                        // headFade.
                        float scale = 1.0f - j * 0.15f;
                        ShaderRenderUtil.renderMovingStarEffect(poseStack, bufferSource, ageInTicks, fs.starOuter * scale, fs.starInner * scale, 0.6f * headFade);
                        poseStack.m_85849_();
                    }
                    poseStack.m_85849_();
                }
                
                // This closes the per-star pair, so the next star starts again from the outer
                // pose.
                poseStack.m_85849_();
            }

            // This restores the pose that was in place before the exolumen drawing began.
            poseStack.m_85849_();
        }
    }
}
