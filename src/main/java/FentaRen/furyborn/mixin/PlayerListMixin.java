/*
 * Hooks PlayerList.respawn at both ends so that a player with SleepManager sleep data comes back
 * at that bed. The HEAD hook sets the old player's respawn point to the stored bed, or clears the
 * data when the level or bed is gone. The RETURN hook looks the data up again for the returned
 * player, moves that player above the bed, sets the respawn point non-forced and clears the data.
 * It acts only if getSleepData still returns data for the new player object.
 */
package FentaRen.furyborn.mixin;

import FentaRen.furyborn.util.SleepManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlayerList.class)
public class PlayerListMixin {

    /**
     * 1. HEAD 注入：在克隆开始前，强制重置目标出生点。
     */
    @Inject(method = "respawn", at = @At("HEAD"))
    private void onRespawn(ServerPlayer player, boolean keepEverything, CallbackInfoReturnable<ServerPlayer> cir) {
        // A null result means no stored sleep, and respawn then runs untouched.
        SleepManager.SleepData data = SleepManager.getSleepData(player);
        
        if (data != null) {
            // The stored dimension key is resolved through the server, and a null level counts the
            // same as a missing bed.
            ServerLevel targetWorld = player.m_20194_().m_129880_(data.dimension());

            if (targetWorld != null) {
                BlockPos bedPos = data.bedPos();
                BlockState state = targetWorld.m_8055_(bedPos);
                
                // The block at bedPos must still be a BedBlock; if it is not, the data is cleared
                // and no respawn point is set.
                if (state.m_60734_() instanceof BedBlock) {
                    // 强制设置出生点，不发送提示消息
                    player.m_9158_(data.dimension(), bedPos, player.m_146908_(), true, false);
                } else {
                    SleepManager.clearSleeping(player);
                }
            } else {
                SleepManager.clearSleeping(player);
            }
        }
    }

    /**
     * 2. RETURN 注入：在克隆完成后，执行最终的传送动作。
     */
    @Inject(method = "respawn", at = @At("RETURN"))
    private void afterRespawn(ServerPlayer oldPlayer, boolean keepEverything, CallbackInfoReturnable<ServerPlayer> cir) {
        // The return value is the player object that respawn produced, not oldPlayer.
        ServerPlayer newPlayer = cir.getReturnValue();
        if (newPlayer == null) return;

        SleepManager.SleepData data = SleepManager.getSleepData(newPlayer);
        if (data != null) {
            ServerLevel targetWorld = newPlayer.m_20194_().m_129880_(data.dimension());

            if (targetWorld != null) {
                BlockPos bedPos = data.bedPos();
                
                // Example: a bed at (10, 64, -3) gives (10.5, 65.0, -2.5), the center of the block
                // in x and z and one block above it.
                double tx = bedPos.m_123341_() + 0.5;
                double ty = bedPos.m_123342_() + 1.0;
                double tz = bedPos.m_123343_() + 0.5;

                // 传送到床的上方
                newPlayer.m_8999_(targetWorld, tx, ty, tz, newPlayer.m_146908_(), newPlayer.m_146909_());
                
                // 非强制设置出生点，不发送提示消息
                newPlayer.m_9158_(data.dimension(), bedPos, newPlayer.m_146908_(), false, false);

                // 彻底清理睡眠数据
                SleepManager.clearSleeping(newPlayer);
            } else {
                // When the stored level is unavailable at return time, the data is cleared without
                // teleporting.
                SleepManager.clearSleeping(newPlayer);
            }
        }
    }
}
