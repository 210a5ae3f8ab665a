// Stand-in for Minecraft 1.20.1 ModelBlockRenderer: puts a block model's quads through the consumer it is given.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

public class ModelBlockRenderer {
    public void m_111067_(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model, float r, float g, float b, int packedLight, int packedOverlay) {
        for (BakedQuad quad : model.getQuads()) consumer.putBulkData(pose, quad, r, g, b, 1.0F, packedLight, packedOverlay);
    }
}
