/*
 * Makes a bed that, instead of normal sleep, moves the server level's day time forward, records
 * the sleeper with SleepManager, sets f_49441_ on the head half and sets the player's respawn
 * point there. Clicks on either half resolve to the head half, and only the head half on the
 * server gets a ticker, which passes its UniversalBedBlockEntity to tickSleep.
 */
package FentaRen.furyborn.block;

import FentaRen.furyborn.blockentity.UniversalBedBlockEntity;
import FentaRen.furyborn.util.SleepManager;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.phys.BlockHitResult;

public class UniversalBedBlock extends BedBlock {

    public UniversalBedBlock(DyeColor color, BlockBehaviour.Properties properties) {
        super(color, properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // When f_46443_ is true, the call returns CONSUME and changes nothing.
        if (level.f_46443_) {
            return InteractionResult.CONSUME;
        } else {
            // A click on the foot half moves one block along the facing property to the head; if
            // that block is not this bed, the click is consumed with no effect.
            if (state.m_61143_(f_49440_) != BedPart.HEAD) {
                pos = pos.m_121945_(state.m_61143_(f_54117_));
                state = level.m_8055_(pos);
                if (!state.m_60713_(this)) {
                    return InteractionResult.CONSUME;
                }
            }

            // If the head already has f_49441_ set, only the occupied message is shown.
            if (state.m_61143_(f_49441_)) {
                player.m_5661_(Component.m_237115_("block.minecraft.bed.occupied"), true);
                return InteractionResult.SUCCESS;
            } else {
                if (!(player instanceof ServerPlayer serverPlayer)) return InteractionResult.SUCCESS;

                if (level instanceof ServerLevel serverLevel) {
                    long currentTime = serverLevel.m_46468_();
                    long timeOfDay = currentTime % 24000L;
                    long advance;

                    // At night skip to the next morning, otherwise skip to the next nightfall
                    if (timeOfDay >= 12500L && timeOfDay <= 23500L) {
                        advance = 24000L - timeOfDay;
                    } else if (timeOfDay < 12500L) {
                        advance = 13000L - timeOfDay;
                    } else {
                        advance = (24000L - timeOfDay) + 13000L;
                    }

                    // The time jump is applied before the player is recorded as sleeping at the
                    // head position.
                    serverLevel.m_8615_(currentTime + advance);
                    SleepManager.setSleeping(serverPlayer, level.m_46472_(), pos);
                    serverPlayer.m_5802_(pos);

                    // Flag 3 both notifies neighbours and sends the change to clients.
                    level.m_7731_(pos, state.m_61124_(f_49441_, true), 3);
                    serverPlayer.m_9158_(level.m_46472_(), pos, player.m_146908_(), false, false);
                    player.m_5661_(Component.m_237115_("block.minecraft.bed.set_spawn"), true);
                    return InteractionResult.SUCCESS;
                }
                return InteractionResult.SUCCESS;
            }
        }
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new UniversalBedBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // When f_46443_ is true or the state is the foot half, null is returned and nothing ticks,
        // so each bed is ticked once, through its head.
        if (!level.f_46443_ && state.m_61143_(f_49440_) == BedPart.HEAD) {
            return (tickLevel, tickPos, tickState, blockEntity) -> {
                if (blockEntity instanceof UniversalBedBlockEntity bedEntity && tickLevel instanceof ServerLevel serverLevel) {
                    bedEntity.tickSleep(serverLevel, tickPos, tickState);
                }
            };
        }
        return null;
    }
}
