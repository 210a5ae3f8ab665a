// Stand-in for Minecraft 1.20.1 BedBlockEntity: a bed's block entity; furyborn's bed names its own type.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.BlockState;

public class BedBlockEntity extends BlockEntity {
    public BedBlockEntity(BlockPos pos, BlockState state, DyeColor color) {
        super(null, pos, state);
    }
}
