/*
 * Keeps NanoCore armor effects in step with game events on the Forge event bus. It lets worn armor
 * absorb incoming damage, cancels a player's death on a cooldown when a revive unit is enabled,
 * and keeps NanoCore armor out of death drops by stashing it in the player's persistent NBT so the
 * clone made on respawn can get it back. Outgoing hits gain bonus damage and repeated hits from
 * armor modules, while the tick and jump handlers apply step height, module-granted flight and
 * jump boosts from the boots and chestplate. State between events lives in persistent-data keys on
 * the player, copied across clones where it must survive respawn.
 */
package FentaRen.furyborn.event;

import FentaRen.furyborn.item.ItemNanoCoreArmor;
import FentaRen.furyborn.module.ModuleAttackReproductionUnit;
import FentaRen.furyborn.module.ModuleNanocoreReviveUnit;
import FentaRen.furyborn.module.ModuleNanopoweredAttackAmplificationUnit;
import FentaRen.furyborn.module.ModuleNanopoweredGravitationalModulatingUnit;
import FentaRen.furyborn.module.ModuleNanopoweredHydraulicPropulsionUnit;
import FentaRen.furyborn.registry.FuryBornModules;

import java.util.Iterator;
import java.util.UUID;

import mekanism.api.energy.IEnergyContainer;
import mekanism.api.math.FloatingLong;
import mekanism.common.Mekanism;
import mekanism.common.config.MekanismConfig;
import mekanism.common.content.gear.Module;
import mekanism.common.content.gear.ModuleHelper;
import mekanism.common.registries.MekanismModules;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "furyborn")
public class NanoCoreEventHandler {

    /**
     * Fixed id for the step-height modifier, so each tick can remove exactly the modifier it added
     * earlier.
     */
    private static final UUID NANOPOWERED_STEP_ID = UUID.fromString("9284b809-6352-4c83-92bd-7eb4f81b5131");

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        // Damage to players is offered to the armor only when player.level().f_46443_ is false; a
        // true result from tryAbsorbAllDamage means none of this damage is applied.
        if (event.getEntity() instanceof Player player) {
            if (!player.level().f_46443_) {
                if (ItemNanoCoreArmor.tryAbsorbAllDamage(player, event.getSource(), event.getAmount())) {
                    event.setCanceled(true); // Cancel the damage event!!
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (player.level().f_46443_) return;

            // Any one worn NanoCore piece with an enabled revive unit is enough, and the scan
            // stops at the first match.
            boolean canRevive = false;
            for (ItemStack stack : player.getArmorSlots()) {
                if (stack.getItem() instanceof ItemNanoCoreArmor) {
                    Module<ModuleNanocoreReviveUnit> module = ModuleHelper.get().load(stack, FuryBornModules.NANOCORE_REVIVE_UNIT.get());
                    if (module != null && module.isEnabled()) {
                        canRevive = true;
                        break;
                    }
                }
            }

            if (!canRevive) return;

            long currentTime = player.level().getGameTime();
            // getLong returns 0 when the key is absent, so a player who has never revived reads as
            // 0 here.
            long lastRevive = player.getPersistentData().getLong("NanoCoreLastRevive");
            
            // Revive is allowed once 12000 game-time units have passed since the last one, or when
            // none is recorded; with a last revive at 5000, a death at 16000 has a gap of 11000
            // and goes ahead, while one at 17000 has a gap of 12000 and is revived.
            if (currentTime - lastRevive >= 12000L || lastRevive == 0L) {
                // Cancelling the death keeps the player alive; the time is stored after healing so
                // the next revive waits a full cooldown from this moment.
                event.setCanceled(true);
                player.setHealth(player.getMaxHealth());
                player.removeAllEffects();
                player.getPersistentData().putLong("NanoCoreLastRevive", currentTime);
                
                // Totem sound to signal the revive
                player.level().playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.TOTEM_USE, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        // Every NanoCore armor stack is pulled out of the drops through the iterator, which allows
        // removal while looping, and serialized to NBT so it is not dropped in the world.
        if (event.getEntity() instanceof Player player) {
            ListTag savedArmor = new ListTag();
            Iterator<ItemEntity> iterator = event.getDrops().iterator();
            while (iterator.hasNext()) {
                ItemEntity drop = iterator.next();
                ItemStack stack = drop.getItem();
                if (stack.getItem() instanceof ItemNanoCoreArmor) {
                    savedArmor.add(stack.save(new CompoundTag()));
                    iterator.remove();
                }
            }
            // onPlayerClone reads this key from the dead player to hand the stacks to the
            // respawned one.
            if (!savedArmor.isEmpty()) {
                player.getPersistentData().put("NanoCoreSavedArmor", savedArmor);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        Player oldPlayer = event.getOriginal();
        Player newPlayer = event.getEntity();
        // Saved armor is restored only for clones caused by death; entries are read as compound
        // tags, the form stack.save wrote them in.
        if (event.isWasDeath() && oldPlayer.getPersistentData().contains("NanoCoreSavedArmor")) {
            ListTag savedArmor = oldPlayer.getPersistentData().getList("NanoCoreSavedArmor", 10);
            for (int i = 0; i < savedArmor.size(); i++) {
                ItemStack stack = ItemStack.of(savedArmor.getCompound(i));
                newPlayer.getInventory().add(stack);
            }
        }
        // The revive timestamp is copied on every clone, death or not, so the cooldown survives
        // respawning.
        if (oldPlayer.getPersistentData().contains("NanoCoreLastRevive")) {
            newPlayer.getPersistentData().putLong("NanoCoreLastRevive", oldPlayer.getPersistentData().getLong("NanoCoreLastRevive"));
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Only hits whose direct source is a player are changed, and only when
        // player.level().f_46443_ is false.
        if (event.getSource().getDirectEntity() instanceof Player player) {
            if (player.level().f_46443_) return;
            // The flag is set while the extra hits below are dealt; those hits fire this event
            // again with the same source, and this return keeps them from adding bonus damage or
            // starting more repeats.
            if (player.getPersistentData().getBoolean("NanoCoreMultiHitting")) return;

            // The bonus is applied before the repeats are counted, so every repeated hit uses the
            // boosted amount.
            int bonusDamage = ModuleNanopoweredAttackAmplificationUnit.getBonusDamage(player);
            if (bonusDamage > 0) {
                event.setAmount(event.getAmount() + bonusDamage);
            }

            // The largest extra-hit count among worn pieces wins rather than the sum; a helmet
            // giving 2 and a chestplate giving 3 yields 3 extra hits.
            int extraHits = 0;
            for (ItemStack stack : player.getArmorSlots()) {
                if (stack.getItem() instanceof ItemNanoCoreArmor) {
                    Module<ModuleAttackReproductionUnit> module = ModuleHelper.get().load(stack, FuryBornModules.ATTACK_REPRODUCTION_UNIT.get());
                    if (module != null && module.isEnabled()) {
                        extraHits = Math.max(extraHits, module.getCustomInstance().getExtraHits());
                    }
                }
            }

            if (extraHits > 0) {
                LivingEntity target = event.getEntity();
                float damage = event.getAmount();
                player.getPersistentData().putBoolean("NanoCoreMultiHitting", true);
                try {
                    // The original hit plus extraHits repeats all use the same source and damage;
                    // with extraHits of 3 the target is hurt four times if each call lands.
                    for (int i = 0; i < extraHits; i++) {
                        target.f_19802_ = 0; 
                        target.hurt(event.getSource(), damage);
                    }
                    target.f_19802_ = 0;
                } finally {
                    // Clearing the flag in finally holds even if a hurt call throws, so later
                    // attacks by this player are not skipped for good.
                    player.getPersistentData().putBoolean("NanoCoreMultiHitting", false);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick after the player's own update, on whichever side posts the event, as
        // this handler has no side check.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        
        Module<ModuleNanopoweredHydraulicPropulsionUnit> hydraulic = getNanopoweredHydraulic(player);
        AttributeInstance stepAttribute = player.getAttribute(ForgeMod.STEP_HEIGHT_ADDITION.get());
        if (stepAttribute != null) {
            // The modifier is removed every tick and re-added only while the conditions below
            // hold, so taking off the boots, disabling the unit or sneaking drops the extra step
            // height on the next tick, and the add never meets an existing modifier with the same
            // id.
            stepAttribute.removeModifier(NANOPOWERED_STEP_ID);
            
            if (hydraulic != null && hydraulic.isEnabled() && !player.isShiftKeyDown()) {
                float stepHeight = hydraulic.getCustomInstance().getStepHeight();
                if (stepHeight > 0) {
                    stepAttribute.addTransientModifier(new AttributeModifier(NANOPOWERED_STEP_ID, "Nanopowered Step Assist", stepHeight, AttributeModifier.Operation.ADDITION));
                }
            }
        }

        Module<ModuleNanopoweredGravitationalModulatingUnit> gravity = getNanopoweredGravity(player);
        // This persistent flag marks flight that this handler granted, so the else branch revokes
        // flight only when it was the source.
        boolean hadNanoFlight = player.getPersistentData().getBoolean("NanoPoweredGravityFlight");
        
        if (gravity != null && gravity.isEnabled()) {
            // Grant flight and charge energy while flying
            if (!player.getAbilities().mayfly) {
                player.getAbilities().mayfly = true;
                player.onUpdateAbilities();
            }
            player.getPersistentData().putBoolean("NanoPoweredGravityFlight", true);
            
            if (!player.isCreative() && !player.isSpectator() && player.getAbilities().flying) {
                // Flying outside creative and spectator costs twice the configured MekaSuit
                // gravitational modulation usage each tick; without enough energy, flying is
                // switched off but mayfly stays true while the unit remains enabled.
                FloatingLong cost = MekanismConfig.gear.mekaSuitEnergyUsageGravitationalModulation.get().multiply(2);
                if (gravity.canUseEnergy(player, cost)) {
                    gravity.useEnergy(player, cost);
                } else {
                    player.getAbilities().flying = false;
                    player.onUpdateAbilities();
                }
            }
        } else if (hadNanoFlight) {
            // Remove flight granted by this module unless another source still provides it
            if (!player.isCreative() && !player.isSpectator() && !hasVanillaGravity(player)) {
                // Flight is kept, and the marker left for a later tick, while the player is in
                // creative or spectator or wears any armor with Mekanism's own gravitational unit
                // enabled.
                player.getAbilities().mayfly = false;
                player.getAbilities().flying = false;
                player.getPersistentData().remove("NanoPoweredGravityFlight");
                player.onUpdateAbilities();
            }
        }
    }

    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        if (event.getEntity() instanceof Player player) {
            Module<ModuleNanopoweredHydraulicPropulsionUnit> hydraulic = getNanopoweredHydraulic(player);
            if (hydraulic != null && hydraulic.isEnabled()) {
                // Key index 1 in Mekanism's key map
                if (Mekanism.keyMap.has(player.getUUID(), 1)) {
                    float boost = hydraulic.getCustomInstance().getBoost();
                    if (boost <= 0) return;

                    // Cost scales with boost relative to 0.1, so a boost of 0.3 multiplies the
                    // base jump energy by about 3.
                    FloatingLong cost = MekanismConfig.gear.mekaSuitBaseJumpEnergyUsage.get().multiply(boost / 0.1F);
                    IEnergyContainer energyContainer = hydraulic.getEnergyContainer();
                    // The upward push and the energy draw happen only after this check passes, so
                    // a drained unit gives a normal jump.
                    if (hydraulic.canUseEnergy(player, energyContainer, cost, false)) {
                        player.setDeltaMovement(player.getDeltaMovement().add(0, boost, 0));
                        hydraulic.useEnergy(player, energyContainer, cost, true);
                    }
                }
            }
        }
    }

    private static Module<ModuleNanopoweredHydraulicPropulsionUnit> getNanopoweredHydraulic(Player player) {
        // Only boots are checked, so a hydraulic unit in another slot has no effect here; null
        // means no NanoCore boots, and callers also treat a null load result as no module.
        ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
        if (boots.getItem() instanceof ItemNanoCoreArmor) {
            return ModuleHelper.get().load(boots, FuryBornModules.NANOPOWERED_HYDRAULIC_PROPULSION_UNIT.get());
        }
        return null;
    }

    private static Module<ModuleNanopoweredGravitationalModulatingUnit> getNanopoweredGravity(Player player) {
        // Same lookup as getNanopoweredHydraulic, but from the chest slot.
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        if (chest.getItem() instanceof ItemNanoCoreArmor) {
            return ModuleHelper.get().load(chest, FuryBornModules.NANOPOWERED_GRAVITATIONAL_MODULATING_UNIT.get());
        }
        return null;
    }
    
    private static boolean hasVanillaGravity(Player player) {
        // Unlike the helpers above, this checks every armor slot and any item type for Mekanism's
        // gravitational modulating unit.
        for (ItemStack stack : player.getArmorSlots()) {
            Module<?> module = ModuleHelper.get().load(stack, MekanismModules.GRAVITATIONAL_MODULATING_UNIT.get());
            if (module != null && module.isEnabled()) return true;
        }
        return false;
    }
}
