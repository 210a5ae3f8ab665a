// Stand-in for Minecraft 1.20.1 ServerPlayerGameMode: a player starting to break a block, as far as Forge's
// LeftClickBlock (breaking itself is not rebuilt).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public void handleBlockBreakAction(BlockPos pos) {
        // The position is ignored. Forge's LeftClickBlock carries the block's position, but this
        // one does not.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player));
    }
}
