// Stand-in for Forge ForgeEventFactory: hooks through which the game posts player ticks, clones and entities joining a level.
package net.minecraftforge.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ForgeEventFactory {
    public static void onPlayerPreTick(Player player) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
    }

    public static void onPlayerPostTick(Player player) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    public static void onPlayerClone(Player player, Player oldPlayer, boolean wasDeath) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, oldPlayer, wasDeath));
    }

    /** Returns true if a handler cancelled the join: the entity is not added. */
    public static boolean onEntityJoinLevel(Entity entity, Level level) {
        return MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, level));
    }
}
