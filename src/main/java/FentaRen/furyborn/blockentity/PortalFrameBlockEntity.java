/*
 * Block entity with no state or behaviour of its own, bound to the PORTAL_FRAME type; that type
 * must be registered before one is created.
 */
package FentaRen.furyborn.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PortalFrameBlockEntity extends BlockEntity {

    public PortalFrameBlockEntity(BlockPos pos, BlockState state) {
        super(FuryBornBlockEntities.PORTAL_FRAME.get(), pos, state);
    }
}
