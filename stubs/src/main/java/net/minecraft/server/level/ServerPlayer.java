// Stand-in for Minecraft 1.20.1 ServerPlayer: a player of a MinecraftServer with its respawn point and game mode;
// teleporting and the copy a respawn makes of the old player.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private ResourceKey<Level> respawnDimension = Level.f_46428_;
    private BlockPos respawnPosition;
    private float respawnAngle;
    private boolean respawnForced;

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
        this.server = server;
    }

    public MinecraftServer m_20194_() {
        return server;
    }

    /**
     * This stub ignores sendMessage, while Minecraft tells the player that their respawn point was
     * set when it is true and the point changed.
     */
    public void m_9158_(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        if (pos == null) {
            respawnDimension = Level.f_46428_;
            respawnPosition = null;
            respawnAngle = 0.0F;
            respawnForced = false;
            return;
        }
        respawnDimension = dimension;
        respawnPosition = pos;
        respawnAngle = angle;
        respawnForced = forced;
    }

    public BlockPos m_8961_() {
        return respawnPosition;
    }

    public ResourceKey<Level> m_8963_() {
        return respawnDimension;
    }

    public float m_8962_() {
        return respawnAngle;
    }

    public boolean m_8964_() {
        return respawnForced;
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != m_9236_()) {
            m_142467_(RemovalReason.CHANGED_DIMENSION);
            unsetRemoved();
            setLevel(level);
            m_7678_(x, y, z, yRot, xRot);
            level.m_7967_(this);
        } else {
            m_7678_(x, y, z, yRot, xRot);
        }
    }

    public void m_9015_(ServerPlayer old, boolean keepEverything) {
        setUUID(old.m_20148_());
        // This stub copies nothing when keepEverything is false, whereas Minecraft still copies
        // the inventory and experience under the keepInventory game rule.
        if (keepEverything) {
            getInventory().replaceWith(old.getInventory());
            m_21153_(old.m_21223_());
        }
        m_9158_(old.respawnDimension, old.respawnPosition, old.respawnAngle, old.respawnForced, false);
    }
}
