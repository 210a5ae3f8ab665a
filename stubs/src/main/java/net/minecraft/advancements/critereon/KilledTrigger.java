// Stand-in for Minecraft 1.20.1 KilledTrigger: accepts the kills it is fired with (no advancements are loaded).
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public class KilledTrigger {
    public void m_48104_(ServerPlayer player, Entity entity, DamageSource source) {
    }
}
