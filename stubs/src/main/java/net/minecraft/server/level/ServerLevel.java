// Stand-in for Minecraft 1.20.1 ServerLevel: a server side Level of a MinecraftServer, with its players and its spawn
// point; particles are not sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    private BlockPos spawnPos = BlockPos.f_121853_;
    private float spawnAngle;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.recipeManager = server.m_129894_();
    }

    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : entities.values()) if (entity instanceof ServerPlayer player) players.add(player);
        return players;
    }

    public Entity m_8791_(UUID id) {
        return entities.get(id);
    }

    public void m_8615_(long time) {
        dayTime = time;
    }

    public BlockPos m_220360_() {
        return spawnPos;
    }

    public float m_220361_() {
        return spawnAngle;
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        int sent = 0;
        // Measures from the player's exact position; Minecraft measures the 32 blocks from the
        // center of the player's block.
        for (ServerPlayer player : m_6907_()) if (player.m_20182_().m_82557_(new Vec3(x, y, z)) < 32 * 32) sent++;
        return sent;
    }
}
