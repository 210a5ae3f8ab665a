/*
 * Draws an inline casing block entity as two passes over the same mask model, both scaled slightly
 * around the block center. The first pass writes the model into a mask render type. The second
 * pass sends the model through an anonymous VertexConsumer that recolors, rescales UVs and
 * relights each vertex before handing it to a render type built on the vapor entity shader. When
 * the buffer source is a MultiBufferSource.BufferSource, each batch is ended right after its pass,
 * so the mask is drawn before the vapor. Nothing is drawn while the vapor shader field is still
 * null.
 */
package FentaRen.furyborn.client.util;

import FentaRen.furyborn.block.InlineCasingBlock;
import FentaRen.furyborn.blockentity.InlineCasingBlockEntity;
import FentaRen.furyborn.client.event.FuryBornModClientEvents;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class InlineCasingRenderer implements BlockEntityRenderer<InlineCasingBlockEntity> {

    /**
     * Model location that getMaskModel falls back to when the block state's block is not an
     * InlineCasingBlock.
     */
    private static final ResourceLocation MASK_MODEL =
            new ResourceLocation("furyborn", "block/inline_casing_mask");

    /**
     * The context is not kept, so the renderer holds no per-instance state.
     */
    public InlineCasingRenderer(BlockEntityRendererProvider.Context context) {}

    /**
     * Extends RenderType only so its static factories can use the inherited state shards by their
     * simple names. The private constructor is never called.
     */
    private static class CustomInlineCasingRenderTypes extends RenderType {
        private CustomInlineCasingRenderTypes(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
        }

        /**
         * Builds a new render type on each call. The shader shard holds a lambda, so the vapor
         * shader field is read when the state is applied, not when this method runs.
         */
        public static RenderType getVaporInlineCasingRenderType() {
            return RenderType.m_173215_(
                    "furyborn_vapor_inline_casing_block",
                    DefaultVertexFormat.f_85812_,
                    VertexFormat.Mode.QUADS,
                    256,
                    true,
                    false,
                    RenderType.CompositeState.m_110628_()
                            .m_173292_(new RenderStateShard.ShaderStateShard(() -> FuryBornModClientEvents.vaporEntityShader))
                            .m_173290_(new RenderStateShard.TextureStateShard(ShaderRenderUtil.VAPOR_TEXTURE, false, false))
                            .m_110685_(f_110139_)
                            .m_110661_(f_110110_)
                            .m_110663_(f_110112_)
                            .m_110671_(f_110152_)
                            .m_110677_(f_110154_)
                            .m_110669_(f_110119_)
                            .m_110687_(f_110115_)
                            .m_110691_(true)
            );
        }

        /**
         * Render type for the mask pass. It uses the same QUADS mode as the vapor type, but a
         * different vertex format and a buffer size of 131072 instead of 256. Its shader shard is
         * an inherited RenderType constant rather than a mod shader.
         */
        public static RenderType getMaskRenderType() {
            return RenderType.m_173215_(
                    "furyborn_inline_casing_mask_cutout_block",
                    DefaultVertexFormat.f_85811_,
                    VertexFormat.Mode.QUADS,
                    131072,
                    true,
                    false,
                    RenderType.CompositeState.m_110628_()
                            .m_173292_(f_173107_)
                            .m_173290_(f_110146_)
                            .m_110661_(f_110158_)
                            .m_110663_(f_110113_)
                            .m_110671_(f_110152_)
                            .m_110669_(f_110119_)
                            .m_110687_(f_110114_)
                            .m_110691_(true)
            );
        }

    }

    /**
     * Answers true for any block entity and camera position that is passed in.
     */
    @Override
    public boolean m_142756_(InlineCasingBlockEntity blockEntity, Vec3 cameraPos) {
        return true;
    }

    @Override
    public void m_6922_(InlineCasingBlockEntity blockEntity, float partialTick, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // Returning here, before the pose stack push, keeps push and pop balanced while the shader
        // is not yet loaded.
        if (FuryBornModClientEvents.vaporEntityShader == null) return;
        BlockRenderDispatcher dispatcher = Minecraft.m_91087_().m_91289_();
        ModelManager modelManager = Minecraft.m_91087_().m_91304_();
        // The model is chosen per block; see getMaskModel.
        BakedModel maskModel = modelManager.getModel(getMaskModel(blockEntity));

        // Scale slightly around the block center so the overlay sits just outside the block faces
        poseStack.m_85836_();
        poseStack.m_252880_(0.5f, 0.5f, 0.5f);
        // With this translate-scale-translate sequence, a corner at 0 maps to 0.5 - 0.5 * 1.003 =
        // -0.0015 and a corner at 1 maps to 1.0015. Each face therefore moves out by 0.0015.
        poseStack.m_85841_(1.003f, 1.003f, 1.003f);
        poseStack.m_252880_(-0.5f, -0.5f, -0.5f);

        RenderType maskType = CustomInlineCasingRenderTypes.getMaskRenderType();
        VertexConsumer maskBaseBuilder = bufferSource.m_6299_(maskType);
        // Renders the mask model with white color multipliers and the full-bright value 15728880
        // in place of packedLight, so world lighting does not change it.
        dispatcher.m_110937_().m_111067_(
                poseStack.m_85850_(),
                maskBaseBuilder,
                blockEntity.m_58900_(),
                maskModel,
                1.0f, 1.0f, 1.0f,
                15728880,
                packedOverlay
        );
        // Ending the mask batch here makes it draw before the vapor batch. With any other
        // MultiBufferSource the vertices stay buffered, and the draw order is left to that source.
        if (bufferSource instanceof MultiBufferSource.BufferSource source) {
            source.m_109912_(maskType);
        }

        RenderType vaporType = CustomInlineCasingRenderTypes.getVaporInlineCasingRenderType();
        VertexConsumer shaderBuilder = bufferSource.m_6299_(vaporType);

        // Forwards vertices to the vapor buffer with a position-based color gradient, doubled UVs and full-bright light
        VertexConsumer uvWrapper = new VertexConsumer() {
            // Position of the latest vertex, kept so the following color call can derive the
            // gradient. This depends on the position call coming before the color call for each
            // vertex.
            private float lastX, lastY;

            @Override
            public VertexConsumer m_5483_(double x, double y, double z) {
                this.lastX = (float) x;
                this.lastY = (float) y;
                shaderBuilder.m_5483_(x, y, z);
                return this;
            }

            @Override
            public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
                this.lastX = x;
                this.lastY = y;
                shaderBuilder.m_252986_(pose, x, y, z);
                return this;
            }

            @Override
            public VertexConsumer m_6122_(int r, int g, int b, int a) {
                // The incoming color is ignored. t is the average of x and y, clamped to [0, 1],
                // and drives two linear blends. At x = y = 0 the color is (90, 190, 255, 230), and
                // at x = y = 1 it is (245, 255, 255, 230). At x = 1, y = 0, t is 0.5, giving red
                // 167 and green 222 after truncation.
                float t = Mth.m_14036_((lastX + lastY) * 0.5f, 0.0f, 1.0f);
                int cr = (int) Mth.m_14179_(t, 90.0f, 245.0f);
                int cg = (int) Mth.m_14179_(t, 190.0f, 255.0f);
                shaderBuilder.m_6122_(cr, cg, 255, 230);
                return this;
            }

            @Override
            public VertexConsumer m_7421_(float u, float v) {
                // Doubling makes the vapor texture repeat twice across the same span; for example,
                // u = 0.75 becomes 1.5.
                shaderBuilder.m_7421_(u * 2.0f, v * 2.0f);
                return this;
            }

            @Override
            public VertexConsumer m_7122_(int u, int v) {
                // Both arguments are ignored, and the overlay from the enclosing render call is
                // written instead.
                shaderBuilder.m_86008_(packedOverlay);
                return this;
            }

            @Override
            public VertexConsumer m_7120_(int u, int v) {
                // The incoming light is replaced with the full-bright value, matching the mask
                // pass.
                shaderBuilder.m_85969_(15728880);
                return this;
            }

            // Normals pass through unchanged, in both the raw and the pose-transformed form.
            @Override
            public VertexConsumer m_5601_(float nx, float ny, float nz) {
                shaderBuilder.m_5601_(nx, ny, nz);
                return this;
            }

            @Override
            public VertexConsumer m_252939_(Matrix3f pose, float nx, float ny, float nz) {
                shaderBuilder.m_252939_(pose, nx, ny, nz);
                return this;
            }

            @Override
            public void m_5752_() { shaderBuilder.m_5752_(); }

            // The default color is always set to the gradient's t = 0 value, whatever color is
            // requested.
            @Override
            public void m_7404_(int r, int g, int b, int a) { shaderBuilder.m_7404_(90, 190, 255, 230); }

            @Override
            public void m_141991_() { shaderBuilder.m_141991_(); }
        };

        // Second pass over the same model with the same pose, so the vapor geometry lines up with
        // the mask drawn just before.
        dispatcher.m_110937_().m_111067_(
                poseStack.m_85850_(),
                uvWrapper,
                blockEntity.m_58900_(),
                maskModel,
                1.0f, 1.0f, 1.0f,
                15728880,
                packedOverlay
        );

        if (bufferSource instanceof MultiBufferSource.BufferSource source) {
            source.m_109912_(vaporType);
        }

        // Pops the push made before scaling; the early return above happens before that push.
        poseStack.m_85849_();
    }

    /**
     * Prefers the model location supplied by the block itself when it is an InlineCasingBlock.
     */
    private static ResourceLocation getMaskModel(InlineCasingBlockEntity blockEntity) {
        Block block = blockEntity.m_58900_().m_60734_();
        if (block instanceof InlineCasingBlock inlineCasingBlock) {
            return inlineCasingBlock.getMaskModel();
        }
        return MASK_MODEL;
    }
}
