/*
 * Block entity with no state or behaviour of its own, bound to the HALO_PROJECTOR type; that type
 * must be registered before one is created.
 */
package FentaRen.furyborn.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class HaloProjectorBlockEntity extends BlockEntity {

    public HaloProjectorBlockEntity(BlockPos pos, BlockState state) {
        super(FuryBornBlockEntities.HALO_PROJECTOR.get(), pos, state);
    }
}
