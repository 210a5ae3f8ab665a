/*
 * Defines a block, backed by a HaloProjectorBlockEntity, that mirrors its redstone input into
 * POWERED and opens the halo projector screen on use. Placement sets POWERED from the current
 * neighbour signal, and later neighbour changes update it on the server only. Using the block on
 * the client passes the block entity found at that position to ClientScreenHelper, while the
 * server only returns a consume result.
 */
package FentaRen.furyborn.block;

import FentaRen.furyborn.blockentity.HaloProjectorBlockEntity;
import FentaRen.furyborn.client.screen.ClientScreenHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

import org.jetbrains.annotations.Nullable;

public class HaloProjectorBlock extends BaseEntityBlock {

    /**
     * Uses the shared vanilla powered property rather than a custom one.
     */
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    public HaloProjectorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Starts unpowered until placement or a neighbour update supplies the actual signal.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(POWERED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Without this registration, the setValue calls on POWERED would throw because the state
        // lacks the property.
        builder.m_61104_(new Property[] { POWERED });
    }

    @Override
    public BlockState m_5573_(final BlockPlaceContext context) {
        // Checks the placement position's neighbour signal, so the block is powered immediately if
        // placed next to an active source.
        return this.m_49966_().m_61124_(POWERED, context.m_43725_().m_276867_(context.m_8083_()));
    }

    @Override
    public void m_6861_(final BlockState state, final Level level, final BlockPos pos, final Block blockIn,
            final BlockPos fromPos, final boolean isMoving) {
        // Clients never write the state; the server's write with flag 3 notifies neighbours and
        // syncs clients.
        if (!level.f_46443_) {
            boolean powered = level.m_276867_(pos);
            // Skips the write when nothing changed. For example, powered true with the signal
            // still true causes no block update, while powered true with the signal gone writes
            // false.
            if (state.m_61143_(POWERED) != powered) {
                level.m_7731_(pos, state.m_61124_(POWERED, powered), 3);
            }
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) {
            BlockEntity be = level.m_7702_(pos);
            // Opens nothing if the position has no block entity or one of a different type.
            if (be instanceof HaloProjectorBlockEntity hbe) {
                // The double supplier defers loading the client-only helper so a dedicated server
                // never touches it.
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                        () -> () -> ClientScreenHelper
                                .openHaloProjectorScreen(hbe));
            }
        }
        // Returns success on the client and consume on the server, marking the interaction handled
        // on both sides.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Overrides BaseEntityBlock's invisible default so the block's model is drawn.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Creates a fresh entity for every placement, tied to that position and state.
        return new HaloProjectorBlockEntity(pos, state);
    }
}
