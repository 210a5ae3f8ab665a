/*
 * Gives a frame block a PortalFrameBlockEntity and, when it is replaced by a different block on a
 * server level, has ExolumenPortalBlock destroy the portals connected to its position.
 */
package FentaRen.furyborn.block;

import FentaRen.furyborn.blockentity.PortalFrameBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class PortalFrameBlock extends BaseEntityBlock {

    public PortalFrameBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Each frame gets its own PortalFrameBlockEntity built from the given position and state.
     */
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new PortalFrameBlockEntity(pos, state);
    }

    /**
     * Returns MODEL rather than the shape BaseEntityBlock supplies, so the block model is drawn.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the new state belongs to another block; a change that keeps this block
        // skips both the portal teardown and the super call.
        if (!state.m_60713_(newState.m_60734_())) {
            // Breaking a frame collapses every portal connected to it
            if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
                ExolumenPortalBlock.destroyAllConnectedPortals(serverLevel, pos);
            }
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }
}
