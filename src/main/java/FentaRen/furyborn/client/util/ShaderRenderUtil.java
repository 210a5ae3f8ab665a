/*
 * Builds three textured RenderTypes for effects and draws four kinds of geometry: a two-sided
 * square, a two-sided ring of 32 segments, a ten-slice star fan, and a six-face box drawn directly
 * with the sky shader. The square, ring and star methods all get their buffer for the vapor type
 * from the caller's MultiBufferSource and read the pose stack's current matrices once at entry, so
 * the caller must apply its transforms before calling. Shaders are reached through lambdas that
 * read fields of FuryBornModClientEvents, so the field's value is read when the state is applied,
 * not when the type is built. renderVaporSphere does not use a RenderType; it sets RenderSystem
 * state itself and restores the depth mask and blending when done.
 */
package FentaRen.furyborn.client.util;

import FentaRen.furyborn.client.event.FuryBornModClientEvents;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * 着色器渲染工具类。
 * 职责：
 * 1. 定义专用的 VaporEntity 和 MoonEntity 渲染类型（Layers）。
 * 2. 提供绘制四边形（Quad）和天空立方体的底层渲染逻辑。
 */
public class ShaderRenderUtil {

    // 默认的烟雾纹理路径
    public static final ResourceLocation VAPOR_TEXTURE = new ResourceLocation("furyborn", "textures/shader/vapor.png");

    /**
     * 自定义渲染状态集合。
     * 不同的渲染类型绑定不同的自定义 Shader。
     */
    private static class CustomRenderTypes extends RenderType {
        /**
         * Never instantiated here; subclassing RenderType lets the static factories below name its
         * inherited state fields and shard classes directly.
         */
        private CustomRenderTypes(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
        }

        /**
         * 用于蒸汽实体/世界渲染。
         * 特点：
         * - Shader: vaporEntityShader
         * - 带叠加层与光照贴图状态
         */
        public static RenderType createVaporEntity(ResourceLocation locationIn) {
            // QUADS mode matches the four-vertices-per-face calls in the drawing methods below.
            // This type and the additive one differ only in the transparency shard (f_110139_
            // here, f_110136_ there).
            return RenderType.m_173215_(
                    "furyborn_vapor_entity",
                    DefaultVertexFormat.f_85812_,
                    VertexFormat.Mode.QUADS,
                    256,
                    true, // affectsCrumbling
                    false, // sortOnUpload
                    CompositeState.m_110628_()
                            .m_173292_(new ShaderStateShard(() -> FuryBornModClientEvents.vaporEntityShader))
                            .m_173290_(new TextureStateShard(locationIn, false, false))
                            .m_110685_(f_110139_)
                            .m_110661_(f_110110_)
                            .m_110663_(f_110113_)
                            .m_110671_(f_110152_)
                            .m_110677_(f_110154_)
                            .m_110687_(f_110115_)
                            .m_110691_(true)
            );
        }

        /**
         * 用于加法混合的蒸汽实体渲染。
         * 特点：
         * - Shader: vaporEntityShader
         * - 加法混合的透明状态
         */
        public static RenderType createAdditiveVaporEntity(ResourceLocation locationIn) {
            return RenderType.m_173215_(
                    "furyborn_vapor_entity_additive",
                    DefaultVertexFormat.f_85812_,
                    VertexFormat.Mode.QUADS,
                    256,
                    true,
                    false,
                    CompositeState.m_110628_()
                            .m_173292_(new ShaderStateShard(() -> FuryBornModClientEvents.vaporEntityShader))
                            .m_173290_(new TextureStateShard(locationIn, false, false))
                            .m_110685_(f_110136_) // 加法混合
                            .m_110661_(f_110110_)
                            .m_110663_(f_110113_)
                            .m_110671_(f_110152_)
                            .m_110677_(f_110154_)
                            .m_110687_(f_110115_)
                            .m_110691_(true)
            );
        }

        /**
         * 用于月亮实体渲染。
         * 特点：
         * - Shader: moonEntityShader
         * - 不设置深度测试与写入遮罩状态
         */
        public static RenderType createMoonEntity(ResourceLocation locationIn) {
            // Compared with createVaporEntity, the m_110663_ and m_110687_ calls are left out, so
            // those slots keep the builder's defaults.
            return RenderType.m_173215_(
                    "furyborn_moon_entity",
                    DefaultVertexFormat.f_85812_,
                    VertexFormat.Mode.QUADS,
                    256,
                    true,
                    false,
                    CompositeState.m_110628_()
                            .m_173292_(new ShaderStateShard(() -> FuryBornModClientEvents.moonEntityShader))
                            .m_173290_(new TextureStateShard(locationIn, false, false))
                            .m_110685_(f_110139_)
                            .m_110661_(f_110110_)
                            .m_110671_(f_110152_)
                            .m_110677_(f_110154_)
                            .m_110691_(true)
            );
        }
    }

    /**
     * Calls the factory anew on every call. renderCustomEffectQuad, renderCircularVaporEffect and
     * renderCustomStarEffect all draw through this type.
     */
    public static RenderType getVaporRenderType(ResourceLocation texture) {
        return CustomRenderTypes.createVaporEntity(texture);
    }

    public static RenderType getAdditiveVaporRenderType(ResourceLocation texture) {
        return CustomRenderTypes.createAdditiveVaporEntity(texture);
    }

    public static RenderType getMoonRenderType(ResourceLocation texture) {
        return CustomRenderTypes.createMoonEntity(texture);
    }

    /**
     * 渲染烟雾效果（使用默认纹理）
     */
    public static void renderVaporEffect(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float ageInTicks, float scale) {
        // White, fully opaque, with a UV span of 1 by 1, so the texture spans the square exactly
        // once.
        renderCustomEffectQuad(poseStack, bufferSource, VAPOR_TEXTURE, packedLight, ageInTicks, scale, 0.05f, 0.03f, 1.0f, 1.0f, 1.0f, 1.0f, 1f, 1f);
    }

    /**
     * 渲染自定义效果四边形（面片）
     * @param poseStack 矩阵栈
     * @param bufferSource 缓冲源
     * @param texture 纹理路径
     * @param packedLight 光照
     * @param ageInTicks 实体年龄（未使用）
     * @param scale 缩放大小
     * @param speedU U轴流动速度（未使用）
     * @param speedV V轴流动速度（未使用）
     * @param scaleU U轴纹理坐标范围
     * @param scaleV V轴纹理坐标范围
     * @param r 红
     * @param g 绿
     * @param b 蓝
     * @param a 透明度
     */
    public static void renderCustomEffectQuad(
            PoseStack poseStack, 
            MultiBufferSource bufferSource, 
            ResourceLocation texture, 
            int packedLight, 
            float ageInTicks, 
            float scale, 
            float speedU, 
            float speedV, 
            float scaleU, 
            float scaleV, 
            float r, 
            float g, 
            float b, 
            float a) {
            
        // The texture chooses which vapor type is used, so quads with different textures go into
        // different buffers.
        VertexConsumer buffer = bufferSource.m_6299_(getVaporRenderType(texture));
        // Both matrices are taken here, so changes to poseStack after this point do not affect the
        // quad.
        Matrix4f mat = poseStack.m_85850_().m_252922_();
        Matrix3f nor = poseStack.m_85850_().m_252943_();
        
        int packedOverlay = OverlayTexture.f_118083_;
        
        // 映射 UV 坐标 (0 ~ scaleU, 0 ~ scaleV)
        float u1 = 0.0f;
        // The UVs run from 0 to scaleU and from 0 to scaleV. With scaleU = 2, u goes from 0 at x =
        // -scale to 2 at x = +scale.
        float u2 = scaleU;
        float v1 = 0.0f;
        float v2 = scaleV;

        // 绘制同一平面的正反两面
        // 1. Front Face
        buffer.m_252986_(mat, -scale, -scale, 0).m_85950_(r, g, b, a).m_7421_(u1, v1).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(nor, 0, 0, 1).m_5752_();
        // The corners go (-s,-s), (s,-s), (s,s), (-s,s), counter-clockwise seen from +Z, with
        // normal +Z. With scale 0.5 this is a 1 by 1 square centered on the origin at z = 0.
        buffer.m_252986_(mat, scale, -scale, 0).m_85950_(r, g, b, a).m_7421_(u2, v1).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(nor, 0, 0, 1).m_5752_();
        buffer.m_252986_(mat, scale, scale, 0).m_85950_(r, g, b, a).m_7421_(u2, v2).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(nor, 0, 0, 1).m_5752_();
        buffer.m_252986_(mat, -scale, scale, 0).m_85950_(r, g, b, a).m_7421_(u1, v2).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(nor, 0, 0, 1).m_5752_();

        // 2. Back Face
        buffer.m_252986_(mat, -scale, scale, 0).m_85950_(r, g, b, a).m_7421_(u1, v2).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(nor, 0, 0, -1).m_5752_();
        // Same four corners in reverse order with normal -Z, so the second quad winds the opposite
        // way and faces -Z. Each corner keeps its UV, so the image lines up on both sides.
        buffer.m_252986_(mat, scale, scale, 0).m_85950_(r, g, b, a).m_7421_(u2, v2).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(nor, 0, 0, -1).m_5752_();
        buffer.m_252986_(mat, scale, -scale, 0).m_85950_(r, g, b, a).m_7421_(u2, v1).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(nor, 0, 0, -1).m_5752_();
        buffer.m_252986_(mat, -scale, -scale, 0).m_85950_(r, g, b, a).m_7421_(u1, v1).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(nor, 0, 0, -1).m_5752_();
    }

    /**
     * 渲染全屏烟雾背景（天空盒方式）。
     */
    public static void renderVaporSphere(PoseStack poseStack, float ageInTicks) {
        // Returns before any RenderSystem state is changed, so an unloaded shader leaves nothing
        // to restore.
        if (FuryBornModClientEvents.vaporSkyShader == null) return;

        // Depth testing stays on so the box is hidden behind nearer geometry. Depth writes are off
        // so the box never blocks anything drawn after it.
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(false); // 不写入深度，作为背景
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        
        // 使用天空烟雾 Shader
        RenderSystem.setShader(() -> FuryBornModClientEvents.vaporSkyShader);
        // The sky shader samples VAPOR_TEXTURE from slot 0.
        RenderSystem.setShaderTexture(0, VAPOR_TEXTURE);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferbuilder = tesselator.m_85915_();

        // Here r is the box's half edge, not a color: each face spans -100 to 100 around the pose
        // origin.
        float r = 100.0f;
        // The vertex calls below give only a position and a color, which must match the format
        // chosen here.
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        {
            // 绘制简化的立方体天空盒逻辑
            for(int j = 0; j < 6; ++j) {
                // Each face is pushed and popped on its own, so the rotations do not add up
                // between faces.
                poseStack.m_85836_();
                
                // 变换每一面
                Matrix4f skyboxTransform = new Matrix4f();
                // j = 0 keeps the unrotated face at y = -r. Each other j rotates the pose and
                // skyboxTransform by the same angle, 90 degrees matching 1.5707964 radians, so the
                // colors follow the face's turned direction.
                if (j == 1) { poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F)); skyboxTransform.rotationX(1.5707964F); }
                if (j == 2) { poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F)); skyboxTransform.rotationX(-1.5707964F); }
                if (j == 3) { poseStack.m_252781_(Axis.f_252529_.m_252977_(180.0F)); skyboxTransform.rotationX(3.1415927F); }
                if (j == 4) { poseStack.m_252781_(Axis.f_252403_.m_252977_(90.0F)); skyboxTransform.rotationZ(1.5707964F); }
                if (j == 5) { poseStack.m_252781_(Axis.f_252403_.m_252977_(-90.0F)); skyboxTransform.rotationZ(-1.5707964F); }

                Matrix4f skyboxPose = poseStack.m_85850_().m_252922_();
                
                // These are the unrotated face's corners on the plane y = -1, in the same order as
                // the positions emitted below (which are the same corners scaled by r).
                Vector3f v1 = new Vector3f(-1, -1, -1);
                Vector3f v2 = new Vector3f(-1, -1, 1);
                Vector3f v3 = new Vector3f(1, -1, 1);
                Vector3f v4 = new Vector3f(1, -1, -1);

                // transformPosition overwrites each vector with its rotated value.
                skyboxTransform.transformPosition(v1);
                skyboxTransform.transformPosition(v2);
                skyboxTransform.transformPosition(v3);
                skyboxTransform.transformPosition(v4);
                
                // 将旋转后的方向映射为顶点颜色 (0 ~ 1)
                bufferbuilder.m_252986_(skyboxPose, -r, -r, -r).m_85950_((v1.x() + 1.0f) * 0.5f, (v1.y() + 1.0f) * 0.5f, (v1.z() + 1.0f) * 0.5f, 1f).m_5752_();
                // Each component in [-1, 1] maps to (c + 1) * 0.5 in [0, 1]. For j = 0, v1 =
                // (-1,-1,-1) gives black and v3 = (1,-1,1) gives (1,0,1). For j = 1, rotating
                // about X by 90 degrees turns v1 into (-1,1,-1), which gives (0,1,0).
                bufferbuilder.m_252986_(skyboxPose, -r, -r, r).m_85950_((v2.x() + 1.0f) * 0.5f, (v2.y() + 1.0f) * 0.5f, (v2.z() + 1.0f) * 0.5f, 1f).m_5752_();
                bufferbuilder.m_252986_(skyboxPose, r, -r, r).m_85950_((v3.x() + 1.0f) * 0.5f, (v3.y() + 1.0f) * 0.5f, (v3.z() + 1.0f) * 0.5f, 1f).m_5752_();
                bufferbuilder.m_252986_(skyboxPose, r, -r, -r).m_85950_((v4.x() + 1.0f) * 0.5f, (v4.y() + 1.0f) * 0.5f, (v4.z() + 1.0f) * 0.5f, 1f).m_5752_();
                
                poseStack.m_85849_();
            }
        }
        // Finishes the batch of six faces, 24 vertices in all, after the loop has filled it.
        tesselator.m_85914_();

        // Only the depth mask and blending are reset; the shader, the texture and the enabled
        // depth test remain as set above.
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
    }

    /**
     * 渲染环状烟雾效果。
     */
    public static void renderCircularVaporEffect(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float ageInTicks, float innerRadius, float outerRadius, float r, float g, float b, float a) {
        // Always uses VAPOR_TEXTURE, unlike the quad and star methods, which take a texture.
        VertexConsumer buffer = bufferSource.m_6299_(getVaporRenderType(VAPOR_TEXTURE));
        Matrix4f mat = poseStack.m_85850_().m_252922_();
        Matrix3f nor = poseStack.m_85850_().m_252943_();
        int packedOverlay = OverlayTexture.f_118083_;

        // Each step is 2π/32, about 11.25 degrees. At i = 31, angle2 equals 2π, so the last
        // segment closes onto the first.
        int segments = 32;
        for (int i = 0; i < segments; i++) {
            float angle1 = (float) (i * 2 * Math.PI / segments);
            float angle2 = (float) ((i + 1) * 2 * Math.PI / segments);

            float cos1 = (float) Math.cos(angle1);
            float sin1 = (float) Math.sin(angle1);
            float cos2 = (float) Math.cos(angle2);
            float sin2 = (float) Math.sin(angle2);

            // 外侧点
            float x1_out = cos1 * outerRadius;
            float y1_out = sin1 * outerRadius;
            float x2_out = cos2 * outerRadius;
            float y2_out = sin2 * outerRadius;

            // 内侧点
            float x1_in = cos1 * innerRadius;
            float y1_in = sin1 * innerRadius;
            float x2_in = cos2 * innerRadius;
            float y2_in = sin2 * innerRadius;

            // 平面 UV 映射，以外半径为纹理边界
            float u1_in = 0.5f + x1_in / outerRadius * 0.5f;
            // This is a planar map in which outerRadius reaches the texture's edge, so outerRadius
            // must not be zero. With outer = 2 and inner = 1 at angle 0, the outer point has u =
            // 1.0 and the inner point has u = 0.75, both with v = 0.5.
            float v1_in = 0.5f + y1_in / outerRadius * 0.5f;
            float u1_out = 0.5f + x1_out / outerRadius * 0.5f;
            float v1_out = 0.5f + y1_out / outerRadius * 0.5f;
            float u2_in = 0.5f + x2_in / outerRadius * 0.5f;
            float v2_in = 0.5f + y2_in / outerRadius * 0.5f;
            float u2_out = 0.5f + x2_out / outerRadius * 0.5f;
            float v2_out = 0.5f + y2_out / outerRadius * 0.5f;

            // 正面
            buffer.m_252986_(mat, x1_in, y1_in, 0).m_85950_(r, g, b, a).m_7421_(u1_in, v1_in).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(nor, 0, 0, 1).m_5752_();
            // The front quad goes inner1, outer1, outer2, inner2 with normal +Z. With innerRadius
            // = 0, both inner points sit at the origin and each segment becomes a triangle.
            buffer.m_252986_(mat, x1_out, y1_out, 0).m_85950_(r, g, b, a).m_7421_(u1_out, v1_out).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(nor, 0, 0, 1).m_5752_();
            buffer.m_252986_(mat, x2_out, y2_out, 0).m_85950_(r, g, b, a).m_7421_(u2_out, v2_out).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(nor, 0, 0, 1).m_5752_();
            buffer.m_252986_(mat, x2_in, y2_in, 0).m_85950_(r, g, b, a).m_7421_(u2_in, v2_in).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(nor, 0, 0, 1).m_5752_();

            // 反面 (双面渲染)
            buffer.m_252986_(mat, x1_in, y1_in, 0).m_85950_(r, g, b, a).m_7421_(u1_in, v1_in).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(nor, 0, 0, -1).m_5752_();
            // Same corners, wound inner1, inner2, outer2, outer1, with normal -Z for the back
            // side.
            buffer.m_252986_(mat, x2_in, y2_in, 0).m_85950_(r, g, b, a).m_7421_(u2_in, v2_in).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(nor, 0, 0, -1).m_5752_();
            buffer.m_252986_(mat, x2_out, y2_out, 0).m_85950_(r, g, b, a).m_7421_(u2_out, v2_out).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(nor, 0, 0, -1).m_5752_();
            buffer.m_252986_(mat, x1_out, y1_out, 0).m_85950_(r, g, b, a).m_7421_(u1_out, v1_out).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(nor, 0, 0, -1).m_5752_();
        }
    }

    /**
     * 渲染星光效果。
     * 绘制一个以原点为中心的五角星。
     */
    public static void renderMovingStarEffect(PoseStack poseStack, MultiBufferSource bufferSource, float ageInTicks, float outerRadius, float innerRadius, float alpha) {
        // 复用通用的五角星渲染逻辑，全亮度
        // 颜色：青绿色
        renderCustomStarEffect(poseStack, bufferSource, VAPOR_TEXTURE, 15728880, ageInTicks, outerRadius, innerRadius, 0.002f, 0.001f, 1.0f, 1.0f, 0.3f, 1f, 0.6f, alpha);
    }

    /**
     * 渲染自定义星形效果（通用五角星逻辑）。
     */
    public static void renderCustomStarEffect(
            PoseStack poseStack, 
            MultiBufferSource bufferSource, 
            ResourceLocation texture, 
            int packedLight, 
            float ageInTicks, 
            float outerRadius, 
            float innerRadius, 
            float speedU, 
            float speedV, 
            float scaleU, 
            float scaleV, 
            float r, 
            float g, 
            float b, 
            float a) {
        VertexConsumer buffer = bufferSource.m_6299_(getVaporRenderType(texture));
        Matrix4f mat = poseStack.m_85850_().m_252922_();
        Matrix3f nor = poseStack.m_85850_().m_252943_();
        int packedOverlay = OverlayTexture.f_118083_;

        // 绘制五角星
        int points = 5;
        // π/5 is 36 degrees, so the loop makes 10 slices that alternate between tip and notch.
        float angleStep = (float) (Math.PI / points);
        
        // 中心点
        float centerX = 0;
        float centerY = 0;
        float centerZ = 0;
        float centerU = 0.5f;
        float centerV = 0.5f;

        // Even i starts at a tip (outerRadius) and ends at a notch (innerRadius); odd i is the
        // reverse. Tips fall at 0, 72, 144, 216 and 288 degrees. At i = 9, angle2 is 360 degrees,
        // which closes back onto the first tip.
        for (int i = 0; i < points * 2; i++) {
            float angle1 = i * angleStep;
            float angle2 = (i + 1) * angleStep;
            
            float r1 = (i % 2 == 0) ? outerRadius : innerRadius;
            float r2 = ((i + 1) % 2 == 0) ? outerRadius : innerRadius;
            
            // x and y come from the two Mth calls at the slice angle, scaled by that point's
            // radius.
            float x1 = Mth.m_14089_(angle1) * r1;
            float y1 = Mth.m_14031_(angle1) * r1;
            float z1 = 0; // 保持平面
            
            float x2 = Mth.m_14089_(angle2) * r2;
            float y2 = Mth.m_14031_(angle2) * r2;
            float z2 = 0;

            // UV 映射
            float u1 = (x1 / outerRadius * 0.5f) * scaleU + 0.5f;
            // The center maps to (0.5, 0.5). The tip at 0 degrees gets u = 0.5 * scaleU + 0.5,
            // which is 1.0 when scaleU is 1.
            float v1 = (y1 / outerRadius * 0.5f) * scaleV + 0.5f;
            float u2 = (x2 / outerRadius * 0.5f) * scaleU + 0.5f;
            float v2 = (y2 / outerRadius * 0.5f) * scaleV + 0.5f;

            // 退化四边形 (Center, P1, P2, P2) 表示一个扇形三角形切片
            buffer.m_252986_(mat, centerX, centerY, centerZ).m_85950_(r, g, b, a).m_7421_(centerU, centerV).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(nor, 0, 0, 1).m_5752_();
            // The last vertex repeats P2 to fill the fourth slot of the quad, so each slice draws
            // as a triangle. Only a +Z normal is given and no reversed copy is drawn, unlike the
            // square and the ring.
            buffer.m_252986_(mat, x1, y1, z1).m_85950_(r, g, b, a).m_7421_(u1, v1).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(nor, 0, 0, 1).m_5752_();
            buffer.m_252986_(mat, x2, y2, z2).m_85950_(r, g, b, a).m_7421_(u2, v2).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(nor, 0, 0, 1).m_5752_();
            buffer.m_252986_(mat, x2, y2, z2).m_85950_(r, g, b, a).m_7421_(u2, v2).m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(nor, 0, 0, 1).m_5752_();
        }
    }
}
