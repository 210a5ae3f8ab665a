/*
 * A block type with no behaviour of its own, plus a static breadth-first flood fill that turns a
 * whole face-connected body of these blocks into air, starting next to a frame position. The start
 * position itself is never cleared, and a cap bounds how many blocks one call removes.
 */
package FentaRen.furyborn.block;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ExolumenPortalBlock extends Block {
    /**
     * Limit on blocks cleared per call. When it is reached the walk stops, and any portal blocks
     * not yet reached are left in place.
     */
    private static final int MAX_PORTAL_BLOCKS = 4096;

    public ExolumenPortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** Removes every portal block joined (face to face, through other portal blocks) to the frame at framePos. */
    public static void destroyAllConnectedPortals(ServerLevel level, BlockPos framePos) {
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        Set<BlockPos> seen = new HashSet<>();
        queue.add(framePos);
        seen.add(framePos);
        int removed = 0;
        while (!queue.isEmpty() && removed < MAX_PORTAL_BLOCKS) {
            BlockPos pos = queue.poll();
            for (Direction direction : Direction.values()) {
                BlockPos next = pos.m_121945_(direction);
                // seen.add returns false for positions already visited, so each position is queued
                // at most once. Only portal blocks are queued, so the walk never crosses other
                // blocks; the seed is the only exception.
                if (seen.add(next) && level.m_8055_(next).m_60734_() instanceof ExolumenPortalBlock) queue.add(next);
            }
            // An identity test is enough here. The seed object is the only queued position that is
            // framePos itself, because each neighbour is a new BlockPos, so the frame block is
            // kept.
            if (pos != framePos) {
                level.m_7731_(pos, Blocks.AIR.m_49966_(), 3);
                removed++;
            }
        }
    }
}
