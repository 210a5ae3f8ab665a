// Stand-in for Minecraft 1.20.1 DamageSources: the factory of the damage sources furyborn deals.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * These sources carry only a message id, with no damage type or type tags as in the game.
 */
public class DamageSources {
    public DamageSource m_269075_(Player player) {
        return new DamageSource("player", player, player);
    }

    public DamageSource playerAttack(Player player) {
        return m_269075_(player);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource("mob", mob, mob);
    }

    public DamageSource m_269104_(Entity source, Entity attacker) {
        return new DamageSource("indirectMagic", source, attacker);
    }

    public DamageSource genericKill() {
        return new DamageSource("genericKill", null, null);
    }
}
