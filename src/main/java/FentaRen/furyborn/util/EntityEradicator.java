/*
 * On the server only, makes a living target die with a player-attack damage source. It drains the
 * target's health, then calls die and kill. If the target still lives, it ticks the target and
 * pulls nearby items and experience orbs back to where it stood before discarding it.
 */
package FentaRen.furyborn.util;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EntityEradicator {

    public static void eradicate(LivingEntity target, Player player) {
        // 如果是客户端世界，直接忽略
        if (target.level().f_46443_) return;

        // 伪造一个玩家击杀的伤害源
        DamageSource source = target.level().damageSources().playerAttack(player);

        // 常规击杀逻辑
        for (int i = 0; i < 10000; i++) { // 循环保护，防止极高血量导致卡顿
            // Each pass removes 1000 health, up to 10000 passes. For example, 2500 health reaches
            // -500 after three passes.
            if (target.getHealth() <= 0.5f) break;
            target.setHealth(target.getHealth() - 1000f);
        }
        target.die(source);
        target.kill();

        // 如果实体依然存活，强制拔除
        if (target.isAlive()) {
            Vec3 originalPos = target.position();

            // 反复 tick，推进死亡流程
            for (int i = 0; i < 3000; i++) {
                // Stops as soon as the target is no longer alive, with at most 3000 ticks.
                target.baseTick();
                if (!target.isAlive()) break;
            }

            // 把附近的掉落物和经验球移回原位置
            AABB skyBox = new AABB(originalPos.f_82479_ - 50, -100, originalPos.f_82481_ - 50, originalPos.f_82479_ + 50, 100, originalPos.f_82481_ + 50);
            // Following AABB's constructor order, the vertical range is fixed at -100 to 100.
            // Every item and orb in the box is moved, not only the target's.
            for (Entity e : target.level().getEntities((Entity) null, skyBox)) {
                if (e instanceof ItemEntity || e instanceof ExperienceOrb) {
                    e.setPos(originalPos.f_82479_, originalPos.f_82480_, originalPos.f_82481_);
                }
            }

            // 辅助移除
            if (target.isAlive()) {
                // The target is moved back first, so the discard happens at its original position.
                target.setPos(originalPos.f_82479_, originalPos.f_82480_, originalPos.f_82481_);
                target.discard();
            }
        }
    }
}
