/*
 * Turns a Robyte or Exolumen data model used on the block into a Robyte that spawns after a delay.
 * A server-side use consumes the item outside creative mode, stores in IS_EXOLUMEN which model was
 * loaded, plays a loading sound and schedules a tick 100 ticks ahead. When that tick fires, the
 * Robyte is spawned on top of the block, made rebellious if IS_EXOLUMEN is true, and the flag is
 * cleared. While a tick is pending, further uses are accepted but do nothing.
 */
package FentaRen.furyborn.block;

import FentaRen.furyborn.entity.FuryBornEntityTypes;
import FentaRen.furyborn.entity.RobyteEntity;
import FentaRen.furyborn.item.FuryBornItems;
import FentaRen.furyborn.sound.FuryBornSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public class SuperComputerBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * Carries the chosen model across the delay, because the scheduled tick only receives the
     * block state.
     */
    public static final BooleanProperty IS_EXOLUMEN = BooleanProperty.m_61465_("is_exolumen");

    public SuperComputerBlock(BlockBehaviour.Properties properties) {
        // Hardness 2 and resistance 3, drops only with the correct tool, and no occlusion, so
        // faces touching this block are still rendered.
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283947_)
                .m_60913_(2.0F, 3.0F)
                .m_60918_(SoundType.f_56742_)
                .m_60999_()
                .m_60955_());
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(IS_EXOLUMEN, false));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Facing copies the placer's horizontal direction unchanged, and a newly placed block
        // never starts with IS_EXOLUMEN set.
        return this.m_49966_()
                .m_61124_(FACING, context.m_8125_())
                .m_61124_(IS_EXOLUMEN, false);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(new Property[] { FACING, IS_EXOLUMEN });
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        ItemStack heldItem = player.m_21120_(hand);
        // Compares only the item type, so stack size and tag data play no part.
        boolean isRobyte = heldItem.m_150930_(FuryBornItems.ROBYTE_DATA_MODEL.get());
        boolean isExolumen = heldItem.m_150930_(FuryBornItems.EXOLUMEN_DATAMODEL.get());

        if (isRobyte || isExolumen) {
            // A second data model waits until the one that is loading has booted its Robyte
            if (!level.f_46443_ && !level.m_183326_().m_183582_(pos, this)) {
                // Creative players keep the data model.
                if (!player.m_7500_()) {
                    heldItem.m_41774_(1);
                }
                // Written before scheduling so the tick reads the right model; a Robyte load
                // writes false, clearing any earlier true.
                level.m_7731_(pos, state.m_61124_(IS_EXOLUMEN, isExolumen), 3);
                if (isExolumen) {
                    // Both models use the same loading sound; the Exolumen plays at pitch 0.5 and
                    // the Robyte at pitch 1.0.
                    level.m_5594_(null, pos, FuryBornSounds.SUPERCOMPUTER_LOADING.get(), SoundSource.BLOCKS, 0.5F, 0.5F);
                } else {
                    level.m_5594_(null, pos, FuryBornSounds.SUPERCOMPUTER_LOADING.get(), SoundSource.BLOCKS, 0.5F, 1.0F);
                }
                // Robyte is spawned once the scheduled tick fires
                level.m_186460_(pos, this, 100);
            }
            // Reached for either data model on both sides, even when a pending tick made the
            // server skip the load.
            return InteractionResult.m_19078_(level.f_46443_);
        }
        // Any other held item gets the default block behaviour.
        return super.m_6227_(state, level, pos, player, hand, hit);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.m_213897_(state, level, pos, random);

        // If creation returns null, nothing spawns and IS_EXOLUMEN keeps its value.
        RobyteEntity robyteEntity = FuryBornEntityTypes.ROBYTE.get().m_20615_(level);
        if (robyteEntity != null) {
            // Centres the Robyte on the block and stands it on the top face; for example, a block
            // at (10, 64, -3) places it at (10.5, 65.0, -2.5), facing yaw 0 and pitch 0.
            robyteEntity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5, 0.0F, 0.0F);

            if (state.m_61143_(IS_EXOLUMEN)) {
                // Only sets rebellion to true; a Robyte-model spawn leaves the entity's own
                // default untouched.
                robyteEntity.setRebellion(true);
            }

            level.m_7967_(robyteEntity);
            level.m_5594_(null, pos, FuryBornSounds.ROBYTE_GETUP.get(), SoundSource.BLOCKS, 0.5F, 1.0F);
            // Returns the flag to false once the Robyte exists, so the state matches that of a
            // freshly placed block.
            level.m_7731_(pos, state.m_61124_(IS_EXOLUMEN, false), 3);
        }
    }
}
