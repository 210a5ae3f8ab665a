// Stand-in for Minecraft 1.20.1 PlayerList: the server's players; respawn makes the fresh player that replaces a dead
// or returning one, at its respawn point (a bed or a forced point) or at the overworld's spawn. PlayerListMixin
// injects into respawn. The player placed last is the integrated client's: it sends that client's packets.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.simple.SimpleChannel;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        SimpleChannel.serverPlayer = () -> player;
        player.m_9236_().m_7967_(player);
    }

    public ServerPlayer respawn(ServerPlayer player, boolean keepEverything) {
        players.remove(player);
        player.m_142467_(Entity.RemovalReason.DISCARDED);
        BlockPos respawnPos = player.m_8961_();
        float respawnAngle = player.m_8962_();
        boolean forced = player.m_8964_();
        ServerLevel respawnLevel = server.m_129880_(player.m_8963_());
        Vec3 spawn = respawnLevel != null && respawnPos != null ? findRespawnPosition(respawnLevel, respawnPos, forced) : null;
        ServerLevel level = spawn != null ? respawnLevel : server.m_129783_();
        ServerPlayer fresh = new ServerPlayer(server, level);
        fresh.m_9015_(player, keepEverything);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, player, !keepEverything));
        if (spawn != null) {
            fresh.m_7678_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_, respawnAngle, 0.0F);
            fresh.m_9158_(level.m_46472_(), respawnPos, respawnAngle, forced, false);
        } else {
            // This fallback does not lift the player out of blocks or send a missing-bed message,
            // both of which Minecraft does.
            BlockPos pos = level.m_220360_();
            fresh.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.m_220361_(), 0.0F);
        }
        level.m_7967_(fresh);
        players.add(fresh);
        if (SimpleChannel.serverPlayer.get() == player) SimpleChannel.serverPlayer = () -> fresh;
        return fresh;
    }

    private static Vec3 findRespawnPosition(ServerLevel level, BlockPos pos, boolean forced) {
        BlockState state = level.m_8055_(pos);
        // A bed here gives a point on the bed block itself, whereas Minecraft searches for a free
        // stand-up spot beside the bed and also accepts a charged respawn anchor.
        if (state.m_60734_() instanceof BedBlock) return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5625, pos.m_123343_() + 0.5);
        if (forced && state.m_60795_() && level.m_8055_(pos.m_7494_()).m_60795_()) return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.1, pos.m_123343_() + 0.5);
        return null;
    }
}
