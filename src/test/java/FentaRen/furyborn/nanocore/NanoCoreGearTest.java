/*
 * Tests the nanocore gear built on Mekanism's module system. The static helpers build a stack with
 * modules installed, set or read its energy container 0, and change a module's config item by
 * name. Those helpers are reused by the sword test's package. Each instance gets a fresh
 * TestWorld, and wearing puts stacks on its player. The tests then damage, tick or jump the player
 * and compare the resulting health, energy, abilities and motion against exact numbers.
 */
package FentaRen.furyborn.nanocore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import FentaRen.furyborn.TestWorld;
import FentaRen.furyborn.entity.FuryBornEntityTypes;
import FentaRen.furyborn.item.FuryBornItems;
import FentaRen.furyborn.item.ItemNanoCoreArmor;
import FentaRen.furyborn.mixin.ModuleHelperAccessor;
import FentaRen.furyborn.module.ModuleAttackReproductionUnit;
import FentaRen.furyborn.module.ModuleNanopoweredHydraulicPropulsionUnit;
import FentaRen.furyborn.registry.FuryBornModules;

import java.util.Set;

import mekanism.api.gear.ModuleData;
import mekanism.api.gear.config.IModuleConfigItem;
import mekanism.api.math.FloatingLong;
import mekanism.api.providers.IModuleDataProvider;
import mekanism.common.Mekanism;
import mekanism.common.content.gear.IModuleContainerItem;
import mekanism.common.content.gear.ModuleHelper;
import mekanism.common.item.gear.ItemMekaSuitArmor;
import mekanism.common.registries.MekanismItems;
import mekanism.common.registries.MekanismModules;
import mekanism.common.tile.TileEntityModificationStation;
import mekanism.common.util.StorageUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class NanoCoreGearTest {
    private final TestWorld w = new TestWorld();

    static ItemStack gear(RegistryObject<? extends Item> item, IModuleDataProvider<?>... modules) {
        ItemStack stack = new ItemStack(item.get());
        // Each addModule must return true, so a module the item refuses fails the test at the
        // point of setup.
        for (IModuleDataProvider<?> module : modules) assertTrue(((IModuleContainerItem) stack.m_41720_()).addModule(stack, module.getModuleData()));
        return stack;
    }

    /**
     * Writes the energy directly into container 0 and ignores any capacity checks a charge would
     * go through. Tests use it to start from an exact joule count.
     */
    static ItemStack charged(ItemStack stack, long joules) {
        StorageUtils.getEnergyContainer(stack, 0).setEnergy(FloatingLong.create(joules));
        return stack;
    }

    static long energy(ItemStack stack) {
        return StorageUtils.getEnergyContainer(stack, 0).getEnergy().longValue();
    }

    /**
     * Looks for the config item whose name matches and sets it. If no name matches, nothing
     * happens and nothing fails. The value's type must match that config item's type, because the
     * unchecked cast defers any mismatch to set.
     */
    @SuppressWarnings("unchecked")
    static <T> void configure(ItemStack stack, IModuleDataProvider<?> type, String name, T value) {
        for (IModuleConfigItem<?> item : ModuleHelper.get().load(stack, type.getModuleData()).getConfigItems()) {
            if (item.getName().equals(name)) ((IModuleConfigItem<T>) item).set(value);
        }
    }

    /**
     * Each stack goes into the slot its armour item reports. A stack that is not ItemNanoCoreArmor
     * throws ClassCastException.
     */
    private ServerPlayer wearing(ItemStack... armor) {
        for (ItemStack stack : armor) w.player.setItemSlot(((ItemNanoCoreArmor) stack.m_41720_()).m_40402_(), stack);
        return w.player;
    }

    @Test
    void commonSetupLetsNanoGearTakeItsTwinsModulesAndTheNanoModulesAtTheModificationStation() {
        ModuleHelper helper = ModuleHelper.get();
        Set<ModuleData<?>> chest = helper.getSupported(FuryBornItems.NANOCORE_CHESTPLATE.get());
        assertTrue(chest.containsAll(Set.of(MekanismModules.GRAVITATIONAL_MODULATING_UNIT.get(), MekanismModules.RADIATION_SHIELDING_UNIT.get(),
                FuryBornModules.NANOCORE_REVIVE_UNIT.get(), FuryBornModules.NANOPOWERED_GRAVITATIONAL_MODULATING_UNIT.get())));
        assertFalse(chest.contains(FuryBornModules.NANOPOWERED_HYDRAULIC_PROPULSION_UNIT.get()));
        assertTrue(helper.getSupported(FuryBornItems.NANOCORE_BOOTS.get()).contains(FuryBornModules.NANOPOWERED_HYDRAULIC_PROPULSION_UNIT.get()));
        assertTrue(helper.getSupported(FuryBornItems.NANOCORE_SWORD.get()).containsAll(Set.of(MekanismModules.ENERGY_UNIT.get(), FuryBornModules.NANOPOWERED_VEIN_MINING_UNIT.get())));
        assertTrue(helper.getSupported(MekanismItems.MEKA_TOOL.get()).contains(FuryBornModules.NANOPOWERED_ADAPTER.get()));
        assertTrue(((ModuleHelperAccessor) helper).getSupportedContainers().get(FuryBornModules.NANOCORE_REVIVE_UNIT.get()).contains(FuryBornItems.NANOCORE_CHESTPLATE.get()));

        TileEntityModificationStation station = new TileEntityModificationStation();
        ItemStack chestplate = new ItemStack(FuryBornItems.NANOCORE_CHESTPLATE.get());
        station.containerSlot.setStack(chestplate);
        station.moduleSlot.setStack(new ItemStack(FuryBornItems.MODULE_NANOPOWERED_HYDRAULIC_PROPULSION_UNIT.get()));
        // Forty station updates are given for the install to finish. The rejected hydraulic module
        // stays in the slot, still a count of 1, while the accepted revive module is used up and
        // can then be loaded from the chestplate.
        for (int i = 0; i < 40; i++) station.onUpdateServer();
        assertEquals(1, station.moduleSlot.getStack().m_41613_());
        station.moduleSlot.setStack(new ItemStack(FuryBornItems.MODULE_NANOCORE_REVIVE_UNIT.get()));
        for (int i = 0; i < 40; i++) station.onUpdateServer();
        assertTrue(station.moduleSlot.getStack().m_41619_());
        assertNotNull(ModuleHelper.get().load(chestplate, FuryBornModules.NANOCORE_REVIVE_UNIT.get()));
    }

    @Test
    void chestplateCapacityGrowsWithEnergyUnitsAndItsMekaSuitMaxIsTenfold() {
        ItemStack chest = gear(FuryBornItems.NANOCORE_CHESTPLATE);
        assertEquals(16_000_000L, StorageUtils.getEnergyContainer(chest, 0).getMaxEnergy().longValue());
        ItemNanoCoreArmor item = (ItemNanoCoreArmor) chest.m_41720_();
        item.addModule(chest, MekanismModules.ENERGY_UNIT.get());
        item.addModule(chest, MekanismModules.ENERGY_UNIT.get());
        item.addModule(chest, FuryBornModules.NANOPOWERED_ENERGY_UNIT.get());
        assertEquals(80_000_000L, StorageUtils.getEnergyContainer(chest, 0).getMaxEnergy().longValue());
        assertEquals(640_000_000L, item.getMaxEnergy(chest).longValue());
        ItemStack mekaSuit = gear(MekanismItems.MEKASUIT_BODYARMOR, MekanismModules.ENERGY_UNIT, MekanismModules.ENERGY_UNIT);
        assertEquals(64_000_000L, ((ItemMekaSuitArmor) mekaSuit.m_41720_()).getMaxEnergy(mekaSuit).longValue());
    }

    @Test
    void chargedArmourPaysForDamageInEnergyAndEmptyArmourDoesNot() {
        ItemStack chest = charged(gear(FuryBornItems.NANOCORE_CHESTPLATE), 1_000_000), boots = gear(FuryBornItems.NANOCORE_BOOTS);
        Player player = wearing(chest, boots);
        player.m_6469_(w.level.m_269111_().genericKill(), 4.0F);
        assertEquals(20.0F, player.m_21223_());
        assertEquals(600_000L, energy(player.getItemBySlot(EquipmentSlot.CHEST)));
        player.setItemSlot(EquipmentSlot.CHEST, ItemStack.f_41583_);
        player.f_19802_ = 0;
        player.m_6469_(w.level.m_269111_().genericKill(), 4.0F);
        assertEquals(16.0F, player.m_21223_());
    }

    @Test
    void reviveUnitCancelsOneDeathThenNotWithinItsCooldown() {
        Player player = wearing(gear(FuryBornItems.NANOCORE_CHESTPLATE, FuryBornModules.NANOCORE_REVIVE_UNIT));
        // Five ticks pass before the lethal hit. The 100-point hit is then cancelled, health is
        // left at 20, and a totem-use sound is recorded in the level's sound log.
        w.tick(5);
        player.m_6469_(w.level.m_269111_().genericKill(), 100.0F);
        assertTrue(player.isAlive());
        assertEquals(20.0F, player.m_21223_());
        assertTrue(w.level.sounds.stream().anyMatch(sound -> sound.sound() == SoundEvents.TOTEM_USE));
        // After 100 more ticks a second lethal hit kills, so the cooldown has to outlast that
        // span.
        w.tick(100);
        player.f_19802_ = 0;
        player.m_6469_(w.level.m_269111_().genericKill(), 100.0F);
        assertTrue(player.m_21224_());
    }

    @Test
    void nanoArmourIsKeptOverDeathAndGivenBackAfterRespawn() {
        ServerPlayer player = (ServerPlayer) wearing(gear(FuryBornItems.NANOCORE_BOOTS, FuryBornModules.NANOPOWERED_HYDRAULIC_PROPULSION_UNIT));
        player.getInventory().add(new ItemStack(FuryBornItems.NANOCORE_INGOT.get()));
        player.m_6469_(w.level.m_269111_().genericKill(), 100.0F);
        var drops = w.level.m_6443_(ItemEntity.class, new AABB(-10, 50, -10, 10, 80, 10), e -> true);
        assertEquals(1, drops.size());
        assertSame(FuryBornItems.NANOCORE_INGOT.get(), drops.get(0).getItem().m_41720_());
        ServerPlayer fresh = w.server.m_6846_().respawn(player, false);
        ItemStack boots = fresh.getInventory().f_35974_.stream().filter(s -> s.m_41720_() == FuryBornItems.NANOCORE_BOOTS.get()).findFirst().orElseThrow();
        assertNotNull(ModuleHelper.get().load(boots, FuryBornModules.NANOPOWERED_HYDRAULIC_PROPULSION_UNIT.get()));
    }

    @Test
    void attackAmplificationAddsDamageAndAttackReproductionHitsAgain() {
        ItemStack chest = gear(FuryBornItems.NANOCORE_CHESTPLATE, FuryBornModules.NANOPOWERED_ATTACK_AMPLIFICATION_UNIT, FuryBornModules.ATTACK_REPRODUCTION_UNIT);
        configure(chest, FuryBornModules.ATTACK_REPRODUCTION_UNIT, ModuleAttackReproductionUnit.EXTRA_HITS_KEY, ModuleAttackReproductionUnit.HitsMode.HITS_2);
        Player player = wearing(chest);
        LivingEntity target = FuryBornEntityTypes.ROBIX.get().m_20615_(w.level);
        w.level.m_7967_(target);
        target.getAttribute(Attributes.f_22276_).m_22100_(100.0);
        target.m_21153_(100.0F);
        target.m_6469_(w.level.m_269111_().m_269075_(player), 1.0F);
        assertEquals(100.0F - 3 * (1 + 8), target.m_21223_());
    }

    @Test
    void hydraulicPropulsionGivesStepHeightAndAChargedJumpBoost() {
        ItemStack boots = charged(gear(FuryBornItems.NANOCORE_BOOTS, FuryBornModules.NANOPOWERED_HYDRAULIC_PROPULSION_UNIT), 1_000_000);
        // The step-height addition must read 1.5 after one tick with the HIGH setting. A plain
        // jump gives an upward speed of 0.42. With Mekanism key 1 held for this player, the jump
        // gives 0.92, 0.5 more. Energy goes from 1,000,000 to 995,000 over the tick and both
        // jumps.
        configure(boots, FuryBornModules.NANOPOWERED_HYDRAULIC_PROPULSION_UNIT, ModuleNanopoweredHydraulicPropulsionUnit.STEP_ASSIST_KEY, ModuleNanopoweredHydraulicPropulsionUnit.StepAssist.HIGH);
        Player player = wearing(boots);
        w.tick(1);
        assertEquals(1.5, player.getAttribute(ForgeMod.STEP_HEIGHT_ADDITION.get()).m_22135_(), 1e-6);
        player.m_6135_();
        assertEquals(0.42, player.m_20184_().f_82480_, 1e-6);
        Mekanism.keyMap.update(player.getUUID(), 1, true);
        player.m_6135_();
        assertEquals(0.92, player.m_20184_().f_82480_, 1e-6);
        assertEquals(995_000L, energy(player.getItemBySlot(EquipmentSlot.FEET)));
    }

    @Test
    void gravitationalModulationGivesFlightThatEndsWhenTheEnergyRunsOut() {
        Player player = wearing(charged(gear(FuryBornItems.NANOCORE_CHESTPLATE, FuryBornModules.NANOPOWERED_GRAVITATIONAL_MODULATING_UNIT), 3_000));
        w.tick(1);
        assertTrue(player.getAbilities().mayfly);
        player.getAbilities().flying = true;
        w.tick(1);
        assertTrue(player.getAbilities().flying);
        assertEquals(1_000L, energy(player.getItemBySlot(EquipmentSlot.CHEST)));
        w.tick(1);
        assertFalse(player.getAbilities().flying);
        player.setItemSlot(EquipmentSlot.CHEST, ItemStack.f_41583_);
        w.tick(1);
        assertFalse(player.getAbilities().mayfly);
    }
}
