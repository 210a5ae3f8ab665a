// Stand-in for Minecraft 1.20.1 ItemRenderer: a model's quads go through the consumer it is given; other item drawing calls draw nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    /**
     * The foil flag is ignored here, while Minecraft layers a glint buffer over the type when it
     * is set.
     */
    public static VertexConsumer m_115222_(MultiBufferSource buffer, RenderType type, boolean isItem, boolean foil) {
        return buffer.m_6299_(type);
    }

    public void m_115189_(BakedModel model, ItemStack stack, int packedLight, int packedOverlay, PoseStack poseStack, VertexConsumer consumer) {
        for (BakedQuad quad : model.getQuads()) consumer.putBulkData(poseStack.m_85850_(), quad, 1.0F, 1.0F, 1.0F, 1.0F, packedLight, packedOverlay);
    }

    /**
     * This draws nothing, while Minecraft renders the stack's model here.
     */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) {
    }
}
