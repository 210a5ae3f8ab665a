/*
 * Keeps a static record of players marked as sleeping, keyed by UUID, with each player's dimension
 * and bed position.
 */
package FentaRen.furyborn.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class SleepManager {

    /**
     * An entry stays until clearSleeping removes it.
     */
    private static final Map<UUID, SleepData> sleepingPlayers = new HashMap<>();

    /**
     * A second call for the same player overwrites the earlier data.
     */
    public static void setSleeping(ServerPlayer player, ResourceKey<Level> dimension, BlockPos bedPos) {
        sleepingPlayers.put(player.getUUID(), new SleepData(dimension, bedPos));
    }

    /**
     * Returns null when the player has no entry.
     */
    public static SleepData getSleepData(ServerPlayer player) {
        return sleepingPlayers.get(player.getUUID());
    }

    public static void clearSleeping(ServerPlayer player) {
        sleepingPlayers.remove(player.getUUID());
    }

    public static boolean isSleeping(ServerPlayer player) {
        return sleepingPlayers.containsKey(player.getUUID());
    }

    public record SleepData(ResourceKey<Level> dimension, BlockPos bedPos) {}
}
