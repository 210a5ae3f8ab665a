// Stand-in for Minecraft 1.20.1 Blocks: air, which a level holds wherever nothing was set, and the redstone block,
// a plain full-strength signal source for powering furyborn's projectors.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.m_284310_());
    public static final Block REDSTONE_BLOCK = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(5.0F, 6.0F)) {
        @Override
        public int m_6378_(BlockState state, Level level, BlockPos pos, Direction direction) {
            return 15;
        }
    };
}
