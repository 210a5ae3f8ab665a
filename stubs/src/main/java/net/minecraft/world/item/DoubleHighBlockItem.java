// Stand-in for Minecraft 1.20.1 DoubleHighBlockItem: a block item for two-block-tall blocks, whose block places
// its upper half (setPlacedBy).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class DoubleHighBlockItem extends BlockItem {
    public DoubleHighBlockItem(Block block, Properties properties) {
        super(block, properties);
    }
}
