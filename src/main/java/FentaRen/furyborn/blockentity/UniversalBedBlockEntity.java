/*
 * Bed block entity whose tickSleep wakes players that SleepManager records as sleeping at this
 * bed's position, but only during the first 500 ticks of each 24000-tick cycle. For each matching
 * player it calls m_6145_ on the player. If the block there is still a BedBlock, it then sets the
 * bed's f_49441_ property to false. Last, it clears the player's SleepManager record.
 */
package FentaRen.furyborn.blockentity;

import FentaRen.furyborn.util.SleepManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.entity.BedBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 通用床的方块实体。
 */
public class UniversalBedBlockEntity extends BedBlockEntity {

    public UniversalBedBlockEntity(BlockPos pos, BlockState state) {
        // 父类构造需要一个颜色，这里固定为白色(WHITE)。
        super(pos, state, DyeColor.WHITE);
    }

    @Override
    public BlockEntityType<?> m_58903_() {
        return FuryBornBlockEntities.UNIVERSAL_BED.get();
    }

    /**
     * 通用床的自动醒来逻辑。
     * 在清晨（一天中的前 500 游戏刻）唤醒睡在这张床上的玩家。
     */
    public void tickSleep(ServerLevel serverLevel, BlockPos pos, BlockState state) {
        if (serverLevel == null) return;

        // The remainder maps the level value into one 24000-tick cycle, so 48250 gives 250, which
        // counts as morning. A negative value would give a negative remainder, which fails the >=
        // 0 check.
        long timeOfDay = serverLevel.m_46468_() % 24000L;
        boolean isMorning = timeOfDay >= 0 && timeOfDay < 500;

        if (isMorning) {
            for (Player player : serverLevel.m_6907_()) {
                if (player instanceof ServerPlayer sp) {
                    if (SleepManager.isSleeping(sp)) {
                        SleepManager.SleepData data = SleepManager.getSleepData(sp);
                        if (data == null) continue;
                        
                        // 若玩家是躺在这张床上的
                        BlockPos headPos = data.bedPos();
                        if (headPos.equals(pos)) {
                            sp.m_6145_(true, true); // 唤醒玩家
                            
                            // 清理床的占用态
                            BlockState bedState = serverLevel.m_8055_(headPos);
                            if (bedState.m_60734_() instanceof BedBlock) {
                                serverLevel.m_7731_(headPos, bedState.m_61124_(BedBlock.f_49441_, false), 3);
                            }
                            // Clearing the record means later ticks in the same morning window no
                            // longer find this player.
                            SleepManager.clearSleeping(sp);
                        }
                    }
                }
            }
        }
    }
}
