/*
 * Draws the nanocore sword item. The base model is placed with its own display transform for the
 * current context and hand, then drawn through the regular item path. The mask model is drawn over
 * it under that same transform through a vapor render type. The mask consumer replaces colour with
 * a fixed green and light with a constant, and, without the masked shader, replaces texture
 * coordinates with values taken from the vertex position. The mask pass is skipped when both
 * shader fields in FuryBornModClientEvents are null.
 */
package FentaRen.furyborn.client.item;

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
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * 纳米核心剑的 BEWLR。
 * 渲染 furyborn:item/nanocore_sword_base 主体，并叠加 furyborn:item/nanocore_sword_mask 发光遮罩。
 */
public class RenderNanoCoreSword extends BlockEntityWithoutLevelRenderer {
    public static final RenderNanoCoreSword INSTANCE = new RenderNanoCoreSword();

    private RenderNanoCoreSword() {
        super(Minecraft.m_91087_().m_167982_(), 
              Minecraft.m_91087_().m_167973_());
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack matrix, MultiBufferSource buffer, int light, int overlay) {
        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
        
        // Both locations are fixed and rebuilt as new objects on every render call.
        ResourceLocation basePath = new ResourceLocation("furyborn", "item/nanocore_sword_base");
        ResourceLocation maskPath = new ResourceLocation("furyborn", "item/nanocore_sword_mask");
        
        BakedModel baseModel = Minecraft.m_91087_().m_91304_().getModel(basePath);
        BakedModel maskModel = Minecraft.m_91087_().m_91304_().getModel(maskPath);

        matrix.m_85836_();
        
        // Left-hand covers both first- and third-person contexts and is passed into the display
        // transform.
        boolean leftHand = displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
        
        // 1. 渲染主体 (Base)
        matrix.m_252880_(0.5f, 0.5f, 0.5f);
        // Only the base model's transforms are read, so the mask, drawn later inside this push,
        // shares the base model's placement.
        baseModel.m_7442_().m_269404_(displayContext).m_111763_(leftHand, matrix);
        matrix.m_252880_(-0.5f, -0.5f, -0.5f);
        
        // The foil flag comes from the stack, so the base pass uses the stack's own glint state.
        VertexConsumer baseBuilder = ItemRenderer.m_115222_(buffer, RenderType.m_110463_(), true, stack.m_41790_());
        itemRenderer.m_115189_(baseModel, stack, light, overlay, matrix, baseBuilder);
        
        if (buffer instanceof MultiBufferSource.BufferSource src) {
            src.m_109911_();
        }

        // 2. 渲染发光遮罩 (Mask)
        matrix.m_85836_();
        matrix.m_252880_(0.5f, 0.5f, 0.5f);
        matrix.m_85841_(1.002f, 1.002f, 1.002f);
        matrix.m_252880_(-0.5f, -0.5f, -0.5f);
        
        // The check runs after both pushes, so the early exit must pop twice to leave the stack
        // balanced.
        boolean useMaskedShader = FuryBornModClientEvents.vaporMaskedEntityShader != null;
        if (!useMaskedShader && FuryBornModClientEvents.vaporEntityShader == null) {
            matrix.m_85849_();
            matrix.m_85849_();
            return;
        }

        // The GUI context selects atlasGuiMask or sets fallbackVapor's flag, as in the casing
        // renderer.
        boolean guiDepthOverride = displayContext == ItemDisplayContext.GUI;
        RenderType vaporType = useMaskedShader
                ? (guiDepthOverride
                        ? MaskedVaporRenderTypes.atlasGuiMask("furyborn_masked_vapor_sword_gui")
                        : MaskedVaporRenderTypes.atlasMask("furyborn_masked_vapor_sword"))
                : MaskedVaporRenderTypes.fallbackVapor("furyborn_fallback_vapor_sword", guiDepthOverride);
        VertexConsumer shaderBuilder = buffer.m_6299_(vaporType);
        VertexConsumer uvWrapper = new VertexConsumer() {
            // Position cache read by the UV method; each vertex's position must arrive before its
            // UV.
            private float lastX, lastY;
            @Override public VertexConsumer m_5483_(double x, double y, double z) { lastX = (float)x; lastY = (float)y; shaderBuilder.m_5483_(x, y, z); return this; }
            @Override public VertexConsumer m_252986_(Matrix4f m, float x, float y, float z) { lastX = x; lastY = y; shaderBuilder.m_252986_(m, x, y, z); return this; }
            // The incoming colour is discarded; every mask vertex gets 50, 255, 50 at alpha 255.
            @Override public VertexConsumer m_6122_(int r, int g, int b, int a) { shaderBuilder.m_6122_(50, 255, 50, 255); return this; }
            // The fallback sets u to twice lastX and v to twice lastY, so a vertex at x 0.3 gets u
            // 0.6.
            @Override public VertexConsumer m_7421_(float u, float v) { if (useMaskedShader) shaderBuilder.m_7421_(u, v); else shaderBuilder.m_7421_(lastX * 2.0f, lastY * 2.0f); return this; }
            @Override public VertexConsumer m_7122_(int u, int v) { shaderBuilder.m_86008_(overlay); return this; }
            @Override public VertexConsumer m_7120_(int u, int v) { shaderBuilder.m_85969_(15728880); return this; }
            @Override public VertexConsumer m_5601_(float x, float y, float z) { shaderBuilder.m_5601_(x, y, z); return this; }
            @Override public VertexConsumer m_252939_(Matrix3f m, float x, float y, float z) { shaderBuilder.m_252939_(m, x, y, z); return this; }
            @Override public void m_5752_() { shaderBuilder.m_5752_(); }
            @Override public void m_7404_(int r, int g, int b, int a) { shaderBuilder.m_7404_(50, 255, 50, 255); }
            @Override public void m_141991_() { shaderBuilder.m_141991_(); }
        };
        
        // The constant light makes the mask ignore the world light passed in as light.
        itemRenderer.m_115189_(maskModel, stack, 15728880, overlay, matrix, uvWrapper);

        if (buffer instanceof MultiBufferSource.BufferSource src) {
            src.m_109912_(vaporType);
        }
        
        // Pops the mask push, then the outer push opened before the base pass.
        matrix.m_85849_();
        matrix.m_85849_();
    }
}
