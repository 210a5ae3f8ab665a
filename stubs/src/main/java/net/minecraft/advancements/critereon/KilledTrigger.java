// Stand-in for Minecraft 1.20.1 KilledTrigger: records each kill it is fired with (no advancements are loaded).
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public class KilledTrigger {
    public final List<Fired> fired = new ArrayList<>();

    public record Fired(ServerPlayer player, Entity entity, DamageSource source) {
    }

    public void m_48104_(ServerPlayer player, Entity entity, DamageSource source) {
        fired.add(new Fired(player, entity, source));
    }
}
