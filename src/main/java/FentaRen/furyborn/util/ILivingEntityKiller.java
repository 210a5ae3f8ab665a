/*
 * Declares a loot-drop hook and a kill-award hook; the award hook also takes the player to credit.
 */
package FentaRen.furyborn.util;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

public interface ILivingEntityKiller {
    void furyborn$forceDropLoot(DamageSource source);
    void furyborn$forceAwardKill(Player player, DamageSource source);
}
