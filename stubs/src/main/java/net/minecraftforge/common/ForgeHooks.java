// Stand-in for Forge ForgeHooks: the one-line hooks through which the game posts Forge's living, attack and anvil events.
package net.minecraftforge.common;

import java.util.Collection;

import net.minecraft.core.BlockPos;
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
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ForgeHooks {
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

    /** Returns the amount after the handlers changed it. */
    public static float onLivingHurt(LivingEntity entity, DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(entity, source, amount);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getAmount();
    }

    /** Returns the amount to take from health, 0 if a handler cancelled the damage. */
    public static float onLivingDamage(LivingEntity entity, DamageSource source, float amount) {
        LivingDamageEvent event = new LivingDamageEvent(entity, source, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
    }

    /** Returns true if a handler cancelled the death. */
    public static boolean onLivingDeath(LivingEntity entity, DamageSource source) {
        return MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(entity, source));
    }

    /** Handlers may remove drops from the collection; returns true if they cancelled all dropping. */
    public static boolean onLivingDrops(LivingEntity entity, DamageSource source, Collection<ItemEntity> drops) {
        return MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(entity, source, drops));
    }

    public static void onLivingJump(LivingEntity entity) {
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(entity));
    }

    public static void onPlayerAttackTarget(Player player, Entity target) {
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target));
    }

    public static void onEmptyLeftClick(Player player) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(player));
    }

    public static void onLeftClickBlock(Player player, BlockPos pos) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos));
    }

    /** Returns the event if a handler set an output (its cost and material cost apply), else null: the vanilla anvil logic runs. */
    public static AnvilUpdateEvent onAnvilChange(ItemStack left, ItemStack right, long baseCost) {
        AnvilUpdateEvent event = new AnvilUpdateEvent(left, right, baseCost);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getOutput().m_41619_() ? null : event;
    }
}
