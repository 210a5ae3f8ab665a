/*
 * Draws the inline casing item in two passes. First the base model goes through the regular item
 * vertex path. Then, only when at least one of the two shader fields in FuryBornModClientEvents is
 * non-null, the mask model goes through a vapor render type whose wrapping vertex consumer
 * rewrites colour, light, overlay and, without the masked shader, texture coordinates. Both model
 * locations come from the stack's InlineCasingBlock when it has one, otherwise from the two fixed
 * locations.
 */
package FentaRen.furyborn.client.item;

import FentaRen.furyborn.block.InlineCasingBlock;
import FentaRen.furyborn.client.event.FuryBornModClientEvents;
import FentaRen.furyborn.client.util.MaskedVaporRenderTypes;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class RenderInlineCasing extends BlockEntityWithoutLevelRenderer {
    /**
     * Built when the class loads; the private constructor reads Minecraft.m_91087_() at that
     * moment, so a client instance must exist by then.
     */
    public static final RenderInlineCasing INSTANCE = new RenderInlineCasing();
    /**
     * Fallback locations, used only when the stack's item is not a BlockItem for an
     * InlineCasingBlock.
     */
    private static final ResourceLocation BASE_MODEL = new ResourceLocation("furyborn", "block/inline_casing");
    private static final ResourceLocation MASK_MODEL = new ResourceLocation("furyborn", "block/inline_casing_mask");

    private RenderInlineCasing() {
        super(Minecraft.m_91087_().m_167982_(),
              Minecraft.m_91087_().m_167973_()
        );
    }

    @Override
    public void m_108829_(ItemStack stack,
                             ItemDisplayContext displayContext,
                             PoseStack matrix,
                             MultiBufferSource buffer,
                             int light,
                             int overlay) {
        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
        BakedModel baseModel = Minecraft.m_91087_().m_91304_().getModel(getBaseModel(stack));
        BakedModel maskModel = Minecraft.m_91087_().m_91304_().getModel(getMaskModel(stack));

        // This outer m_85836_ is matched by m_85849_ on the early return and by the final
        // m_85849_, so the stack is left balanced on both paths.
        matrix.m_85836_();

        // 渲染主体模型
        VertexConsumer baseBuilder = ItemRenderer.m_115222_(buffer,
                RenderType.m_110463_(),
                true,
                stack.m_41790_());
        itemRenderer.m_115189_(baseModel, stack, light, overlay, matrix, baseBuilder);

        // With a BufferSource, m_109911_ runs here, after the base geometry and before the mask
        // pass; other buffer types skip this step.
        if (buffer instanceof MultiBufferSource.BufferSource src) {
            src.m_109911_();
        }

        // The masked shader wins when both fields are set; when both are null, only the base model
        // is drawn.
        boolean useMaskedShader = FuryBornModClientEvents.vaporMaskedEntityShader != null;
        if (!useMaskedShader && FuryBornModClientEvents.vaporEntityShader == null) {
            matrix.m_85849_();
            return;
        }

        // 渲染遮罩模型（着色器处理发光动画）
        matrix.m_85836_();
        // The 1.003 factor is set between offsets of +0.5 and -0.5, so the mask is resized around
        // the model's centre and does not sit exactly on the base surfaces.
        matrix.m_252880_(0.5f, 0.5f, 0.5f);
        matrix.m_85841_(1.003f, 1.003f, 1.003f);
        matrix.m_252880_(-0.5f, -0.5f, -0.5f);

        // The GUI context picks atlasGuiMask with the masked shader, or passes true to
        // fallbackVapor without it.
        boolean guiDepthOverride = displayContext == ItemDisplayContext.GUI;
        RenderType vaporType = useMaskedShader
                ? (guiDepthOverride
                        ? MaskedVaporRenderTypes.atlasGuiMask("furyborn_masked_vapor_inline_casing_gui")
                        : MaskedVaporRenderTypes.atlasMask("furyborn_masked_vapor_inline_casing"))
                : MaskedVaporRenderTypes.fallbackVapor("furyborn_fallback_vapor_inline_casing", guiDepthOverride);
        VertexConsumer shaderBuilder = buffer.m_6299_(vaporType);
        VertexConsumer uvWrapper = new VertexConsumer() {
            // Last position written for the current vertex. The colour and fallback UV methods
            // read it, so they depend on the position call coming first for each vertex.
            private float lastX, lastY;

            @Override
            public VertexConsumer m_5483_(double x, double y, double z) {
                lastX = (float) x;
                lastY = (float) y;
                shaderBuilder.m_5483_(x, y, z);
                return this;
            }

            @Override
            public VertexConsumer m_252986_(Matrix4f m, float x, float y, float z) {
                lastX = x;
                lastY = y;
                shaderBuilder.m_252986_(m, x, y, z);
                return this;
            }

            @Override
            public VertexConsumer m_6122_(int r, int g, int b, int a) {
                // The incoming colour is ignored; the colour comes from the position instead.
                // Example: lastX 0.2 and lastY 0.6 give 0.4, which is fed to m_14179_ with 90..245
                // for red and 190..255 for green, while blue stays 255 and alpha 230.
                float gradient = Mth.m_14036_((lastX + lastY) * 0.5f, 0.0f, 1.0f);
                int outR = (int) Mth.m_14179_(gradient, 90f, 245f);
                int outG = (int) Mth.m_14179_(gradient, 190f, 255f);
                shaderBuilder.m_6122_(outR, outG, 255, 230);
                return this;
            }

            @Override
            public VertexConsumer m_7421_(float u, float v) {
                // The fallback derives UVs from the position, so lastX 0.25 gives u 0.5; the
                // masked shader keeps the model's own UVs.
                if (useMaskedShader) shaderBuilder.m_7421_(u, v);
                else shaderBuilder.m_7421_(lastX * 2.0f, lastY * 2.0f);
                return this;
            }

            @Override
            public VertexConsumer m_7122_(int u, int v) {
                // The incoming values are dropped, and the overlay captured from the method
                // arguments is forwarded.
                shaderBuilder.m_86008_(overlay);
                return this;
            }

            @Override
            public VertexConsumer m_7120_(int u, int v) {
                // Light is forced to the same constant the mask render call receives, whatever the
                // model supplies.
                shaderBuilder.m_85969_(15728880);
                return this;
            }

            @Override
            public VertexConsumer m_5601_(float x, float y, float z) {
                shaderBuilder.m_5601_(x, y, z);
                return this;
            }

            @Override
            public VertexConsumer m_252939_(Matrix3f m, float x, float y, float z) {
                shaderBuilder.m_252939_(m, x, y, z);
                return this;
            }

            @Override
            public void m_5752_() {
                shaderBuilder.m_5752_();
            }

            @Override
            public void m_7404_(int r, int g, int b, int a) {
                // The default colour ignores its arguments and matches the gradient's low end.
                shaderBuilder.m_7404_(90, 190, 255, 230);
            }

            @Override
            public void m_141991_() {
                shaderBuilder.m_141991_();
            }
        };
        // The mask uses the constant light value rather than the caller's light, and writes
        // through uvWrapper, not shaderBuilder directly.
        itemRenderer.m_115189_(maskModel, stack, 15728880, overlay, matrix, uvWrapper);

        // Only the vapor type is passed to m_109912_, the counterpart of the m_109911_ step after
        // the base pass.
        if (buffer instanceof MultiBufferSource.BufferSource src) src.m_109912_(vaporType);

        matrix.m_85849_();
        // The first call closes the mask-pass push and the second closes the outer one.
        matrix.m_85849_();
    }

    /**
     * Both lookups test the same BlockItem/InlineCasingBlock pair, so a casing block supplies its
     * base and mask locations together.
     */
    private static ResourceLocation getBaseModel(ItemStack stack) {
        if (stack.m_41720_() instanceof BlockItem blockItem
                && blockItem.m_40614_() instanceof InlineCasingBlock casing) {
            return casing.getBaseModel();
        }
        return BASE_MODEL;
    }

    private static ResourceLocation getMaskModel(ItemStack stack) {
        if (stack.m_41720_() instanceof BlockItem blockItem
                && blockItem.m_40614_() instanceof InlineCasingBlock casing) {
            return casing.getMaskModel();
        }
        return MASK_MODEL;
    }
}
