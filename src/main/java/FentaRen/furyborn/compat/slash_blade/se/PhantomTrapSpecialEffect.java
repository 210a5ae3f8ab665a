/*
 * Makes attacks with a blade carrying a trap effect launch trap blade entities, limited by an ammo
 * count stored in the stack's NBT. Two effect ids count: phantom_trap, with 8 ammo, and the black
 * general trap, with 50 ammo. The black general trap also swaps the blade's plain slash effects
 * for black slash entities as they spawn. trySpawnTrap is the single firing path, reached from the
 * first tick of an arm swing, from a left-click on a block and from an entity hit. The tick
 * handler refills the ammo to full once 20 ticks have passed since the last shot.
 */
package FentaRen.furyborn.compat.slash_blade.se;

import FentaRen.furyborn.compat.slash_blade.WrappedSlashBladeRegistry;
import FentaRen.furyborn.entity.BlackSlashEffectEntity;
import FentaRen.furyborn.entity.TrapBladeEntity;

import mods.flammpfeil.slashblade.entity.EntitySlashEffect;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import mods.flammpfeil.slashblade.registry.specialeffects.SpecialEffect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PhantomTrapSpecialEffect extends SpecialEffect {

    public static final String SE_ID = "phantom_trap";
    public static final String AMMO_TAG = "FuryBorn_PhantomAmmo";
    public static final String LAST_SHOT_TAG = "FuryBorn_LastTrapTime";

    public PhantomTrapSpecialEffect() {
        super(30, true, true);
    }

    @SubscribeEvent
    public static void onSlashEffectSpawn(EntityJoinLevelEvent event) {
        if (event.getLevel().f_46443_) return;
        // An exact class comparison rather than instanceof means only plain slash effects are
        // replaced, not subclasses.
        if (event.getEntity().getClass() == EntitySlashEffect.class) {
            EntitySlashEffect slash = (EntitySlashEffect) event.getEntity();
            if (slash.m_19749_() instanceof LivingEntity owner) {
                ItemStack stack = owner.m_21205_();
                stack.getCapability(ItemSlashBlade.BLADESTATE).ifPresent(cap -> {
                    // Only the black general trap effect replaces slashes; a blade with
                    // phantom_trap alone keeps its normal slashes.
                    if (cap.hasSpecialEffect(new ResourceLocation("furyborn", BlackGeneralTrapSpecialEffect.SE_ID))) {
                        BlackSlashEffectEntity newSlash = new BlackSlashEffectEntity(WrappedSlashBladeRegistry.BLACK_SLASH_EFFECT.get(), slash.m_9236_());
                        // Position, motion, rotations, roll, owner, damage and size are carried
                        // over so the replacement stands in for the original.
                        newSlash.m_6034_(slash.m_20185_(), slash.m_20186_(), slash.m_20189_());
                        newSlash.m_20256_(slash.m_20184_());
                        newSlash.m_146922_(slash.m_146908_());
                        newSlash.m_146926_(slash.m_146909_());
                        newSlash.setRotationRoll(slash.getRotationRoll());
                        newSlash.m_5602_(slash.m_19749_());
                        newSlash.setDamage(slash.getDamage());
                        newSlash.setBaseSize(slash.getBaseSize());
                        newSlash.setColor(0x010101);

                        // Cancelling keeps the original out of the level, so only the replacement
                        // slash exists.
                        event.setCanceled(true);
                        event.getLevel().m_7967_(newSlash);
                    }
                });
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            Player player = event.player;
            ItemStack stack = player.m_21205_();

            // Fires on the first tick of a swing only, so a held swing does not fire again on
            // later ticks.
            if (player.f_20911_ && player.f_20913_ == 1) {
                trySpawnTrap(player, stack);
            }

            if (!stack.m_41619_() && stack.m_41720_() instanceof ItemSlashBlade) {
                CompoundTag tag = stack.m_41784_();
                stack.getCapability(ItemSlashBlade.BLADESTATE).ifPresent(cap -> {
                    boolean isPhantom = cap.hasSpecialEffect(new ResourceLocation("furyborn", PhantomTrapSpecialEffect.SE_ID));
                    boolean isBg = cap.hasSpecialEffect(new ResourceLocation("furyborn", BlackGeneralTrapSpecialEffect.SE_ID));
                    if (isPhantom || isBg) {
                        int maxAmmo = isBg ? 50 : 8;
                        // An absent tag counts as full, so a new blade starts with full ammo
                        // without writing the tag.
                        int ammo = tag.m_128441_(AMMO_TAG) ? tag.m_128451_(AMMO_TAG) : maxAmmo;
                        if (ammo < maxAmmo) {
                            long lastShot = tag.m_128441_(LAST_SHOT_TAG) ? tag.m_128454_(LAST_SHOT_TAG) : 0;
                            long currentTime = player.m_9236_().m_46467_();
                            // 1秒 (20 ticks) 冷却
                            if (currentTime - lastShot >= 20) {
                                tag.m_128405_(AMMO_TAG, maxAmmo);
                            }
                        }
                    }
                });
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerAttack(PlayerInteractEvent.LeftClickBlock event) {
        // The stack comes from the event, not the main hand, so block clicks use whichever item
        // the event reports.
        trySpawnTrap(event.getEntity(), event.getItemStack());
    }

    @SubscribeEvent
    public static void onPlayerHitEntity(AttackEntityEvent event) {
        trySpawnTrap(event.getEntity(), event.getEntity().m_21205_());
    }

    public static void trySpawnTrap(Player player, ItemStack stack) {
        // Does nothing on the client side or with an empty stack.
        if (player.m_9236_().f_46443_ || stack.m_41619_()) return;

        stack.getCapability(ItemSlashBlade.BLADESTATE).ifPresent(cap -> {
            boolean isPhantom = cap.hasSpecialEffect(new ResourceLocation("furyborn", PhantomTrapSpecialEffect.SE_ID));
            boolean isBlackGeneral = cap.hasSpecialEffect(new ResourceLocation("furyborn", BlackGeneralTrapSpecialEffect.SE_ID));
            if (!isPhantom && !isBlackGeneral) return;

            int maxAmmo = isBlackGeneral ? 50 : 8;
            CompoundTag tag = stack.m_41784_();

            // 检查上一次射击的时间戳，同一游戏刻内不允许再次发射
            long currentTime = player.m_9236_().m_46467_();
            // A swing, a block click and an entity hit can all arrive in one tick. Only the first
            // spends ammo; at tick 500, the second call sees a stored 500 and returns.
            if (tag.m_128441_(LAST_SHOT_TAG) && tag.m_128454_(LAST_SHOT_TAG) == currentTime) {
                return;
            }

            int ammo = tag.m_128441_(AMMO_TAG) ? tag.m_128451_(AMMO_TAG) : maxAmmo;

            // With no ammo, the timestamp is not updated, so the refill wait still counts from the
            // last successful shot.
            if (ammo <= 0) return;

            // 成功发射后，记录当前时间并扣除弹药
            tag.m_128356_(LAST_SHOT_TAG, currentTime);
            tag.m_128405_(AMMO_TAG, ammo - 1);

            // The spawn point is the player's position plus 1.5 blocks along the view vector,
            // raised by a further 1.0 block in the next step.
            Vec3 pos = player.m_20182_().m_82549_(player.m_20252_(1.0F).m_82490_(1.5));

            TrapBladeEntity trap = new TrapBladeEntity(WrappedSlashBladeRegistry.TRAP_BLADE.get(), player.m_9236_());
            trap.m_6034_(pos.f_82479_, pos.f_82480_ + 1.0, pos.f_82481_);
            trap.setOwner(player);

            // 传递黑将标识
            trap.setBlackGeneral(isBlackGeneral);

            // The roll falls between -45 and 45 degrees, from (r - 0.5) × 90 with r in [0, 1).
            float randomRoll = (player.m_9236_().f_46441_.m_188501_() - 0.5f) * 90.0f;
            trap.setAttackRotation(player.m_146908_(), player.m_146909_(), randomRoll);

            player.m_9236_().m_7967_(trap);
        });
    }

    public Component getDescription() {
        // Builds the translation key "se.furyborn.phantom_trap".
        return Component.m_237115_("se.furyborn." + SE_ID);
    }
}
