// Stand-in for Minecraft 1.20.1 UseOnContext: an item used on a face of a block.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Level level;
    @Nullable
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack stack;
    private final BlockPos clickedPos;
    protected final Direction clickedFace;

    /**
     * Minecraft builds this from a BlockHitResult; this stub takes the position and face directly,
     * so there is no click location or inside flag.
     */
    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockPos clickedPos, Direction clickedFace) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.clickedPos = clickedPos;
        this.clickedFace = clickedFace;
    }

    protected UseOnContext(UseOnContext context) {
        this(context.level, context.player, context.hand, context.stack, context.clickedPos, context.clickedFace);
    }

    public Level m_43725_() {
        return level;
    }

    @Nullable
    public Player m_43723_() {
        return player;
    }

    public ItemStack m_43722_() {
        return stack;
    }

    public BlockPos m_8083_() {
        return clickedPos;
    }

    public Direction m_43719_() {
        return clickedFace;
    }

    public Direction m_8125_() {
        if (player == null) return Direction.NORTH;
        Direction[] byYaw = {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST};
        return byYaw[(int) Math.floor(player.m_146908_() / 90.0 + 0.5) & 3];
    }
}
