/*
 * Block entity with no stored data or behaviour of its own; its constructor only binds it to the
 * registered inline casing type.
 */
package FentaRen.furyborn.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 内联外壳的方块实体。
 */
public class InlineCasingBlockEntity extends BlockEntity {

    public InlineCasingBlockEntity(BlockPos pos, BlockState state) {
        super(FuryBornBlockEntities.INLINE_CASING.get(), pos, state);
    }
}
