// Stand-in for Minecraft 1.20.1 BedRenderer: the bed block entity renderer; draws nothing.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BedBlockEntity;

public class BedRenderer implements BlockEntityRenderer<BedBlockEntity> {
    public BedRenderer(BlockEntityRendererProvider.Context context) {
    }

    /**
     * Empty here; Minecraft draws the bed's head and foot.
     */
    @Override
    public void m_6922_(BedBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
    }
}
