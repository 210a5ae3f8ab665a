// Stand-in for Forge ForgeHooks: the one-line hooks through which the game posts Forge's living, attack and anvil events.
package net.minecraftforge.common;

import java.util.Collection;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public class ForgeHooks {
    /**
     * No looting event is posted in this stub, so no listener can change the level; Forge posts
     * one and returns the level it ends with.
     */
    public static int getLootingLevel(LivingEntity target, Entity killer, DamageSource cause) {
        if (!(killer instanceof LivingEntity living)) return 0;
        CompoundTag tag = living.m_21205_().m_41783_();
        if (tag == null) return 0;
        ListTag enchantments = tag.m_128437_("Enchantments", 10);
        for (int i = 0; i < enchantments.size(); i++) {
            CompoundTag enchantment = enchantments.m_128728_(i);
            if (enchantment.m_128461_("id").equals("minecraft:looting")) return enchantment.m_128451_("lvl");
        }
        return 0;
    }

    public static float onLivingHurt(LivingEntity entity, DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(entity, source, amount);
        // A cancelled hurt event still yields its amount in this stub; Forge returns 0 then.
        MinecraftForge.EVENT_BUS.post(event);
        return event.getAmount();
    }

    public static float onLivingDamage(LivingEntity entity, DamageSource source, float amount) {
        LivingDamageEvent event = new LivingDamageEvent(entity, source, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
    }

    public static boolean onLivingDeath(LivingEntity entity) {
        return MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(entity));
    }

    public static boolean onLivingDrops(LivingEntity entity, DamageSource source, Collection<ItemEntity> drops) {
        return MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(entity, source, drops));
    }

    public static void onLivingJump(LivingEntity entity) {
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(entity));
    }

    public static void onPlayerAttackTarget(Player player) {
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player));
    }

    public static AnvilUpdateEvent onAnvilChange(ItemStack left, ItemStack right) {
        AnvilUpdateEvent event = new AnvilUpdateEvent(left, right);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getOutput().m_41619_() ? null : event;
    }
}
