// Stand-in for Minecraft 1.20.1 BlockPlaceContext: placing a block against the clicked face (in the block beside it).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context);
    }

    @Override
    public BlockPos m_8083_() {
        // Always the block beside; Minecraft keeps the clicked position when that block is
        // replaceable.
        return super.m_8083_().m_121945_(clickedFace);
    }
}
