// Stand-in for Minecraft 1.20.1 BlockEntityRenderDispatcher: keeps the registered renderers and runs them on a buffer.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

    public <T extends BlockEntity> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        Minecraft mc = Minecraft.m_91087_();
        renderers.put(type, provider.m_173570_(new BlockEntityRendererProvider.Context(mc.m_167973_(), mc.m_91291_())));
    }

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> m_112265_(E blockEntity) {
        return (BlockEntityRenderer<E>) renderers.get(blockEntity.m_58903_());
    }

    public <E extends BlockEntity> void m_112267_(E blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
        BlockEntityRenderer<E> renderer = m_112265_(blockEntity);
        // A fixed light value is passed here, while Minecraft takes the light from the block
        // entity's level and position.
        if (renderer != null && renderer.m_142756_(blockEntity, Minecraft.m_91087_().f_91063_.m_109153_().m_90583_())) renderer.m_6922_(blockEntity, partialTick, poseStack, bufferSource, 15728880, OverlayTexture.f_118083_);
    }
}
