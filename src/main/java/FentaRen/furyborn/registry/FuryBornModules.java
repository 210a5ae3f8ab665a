/*
 * Registers the furyborn Mekanism modules through one ModuleDeferredRegister. Each entry pairs a
 * module id with its constructor, a supplier for its item, and builder settings such as the
 * maximum installed count, mode-change and HUD flags, and exclusivity. The item suppliers are
 * lambdas, so the item registry objects are read only when a supplier is called.
 * isRestrictedNanopoweredModule lets other code test whether a module belongs to the group of
 * nanopowered units treated as restricted.
 */
package FentaRen.furyborn.registry;

import FentaRen.furyborn.item.FuryBornItems;
import FentaRen.furyborn.module.ModuleAttackReproductionUnit;
import FentaRen.furyborn.module.ModuleFullColorModulationUnit;
import FentaRen.furyborn.module.ModuleNanocoreReviveUnit;
import FentaRen.furyborn.module.ModuleNanopoweredAdapter;
import FentaRen.furyborn.module.ModuleNanopoweredAttackAmplificationUnit;
import FentaRen.furyborn.module.ModuleNanopoweredBlastingUnit;
import FentaRen.furyborn.module.ModuleNanopoweredEnergyUnit;
import FentaRen.furyborn.module.ModuleNanopoweredExcavationEscalationUnit;
import FentaRen.furyborn.module.ModuleNanopoweredFarmingUnit;
import FentaRen.furyborn.module.ModuleNanopoweredGravitationalModulatingUnit;
import FentaRen.furyborn.module.ModuleNanopoweredHydraulicPropulsionUnit;
import FentaRen.furyborn.module.ModuleNanopoweredLocomotiveBoostingUnit;
import FentaRen.furyborn.module.ModuleNanopoweredVeinMiningUnit;
import FentaRen.furyborn.module.ModuleSunRaiserDriveUnit;

import mekanism.api.gear.ModuleData;
import mekanism.common.registration.impl.ModuleDeferredRegister;
import mekanism.common.registration.impl.ModuleRegistryObject;

public class FuryBornModules {

    /**
     * Every module constant below comes from this single register, so all share the furyborn
     * namespace.
     */
    public static final ModuleDeferredRegister MODULES = new ModuleDeferredRegister("furyborn");

    /**
     * Capped at one copy and marked noDisable, so it cannot be switched off once installed.
     */
    public static final ModuleRegistryObject<ModuleFullColorModulationUnit> FULL_COLOR_MODULATION_UNIT =
        MODULES.register("full_color_modulation_unit", ModuleFullColorModulationUnit::new,
            () -> FuryBornItems.MODULE_FULL_COLOR_MODULATION_UNIT.get(),
            b -> b.maxStackSize(1).noDisable());

    /**
     * This and the next three modules set only a single-copy cap, with no other flags.
     */
    public static final ModuleRegistryObject<ModuleAttackReproductionUnit> ATTACK_REPRODUCTION_UNIT =
        MODULES.register("attack_reproduction_unit", ModuleAttackReproductionUnit::new,
            () -> FuryBornItems.MODULE_ATTACK_REPRODUCTION_UNIT.get(),
            b -> b.maxStackSize(1));

    public static final ModuleRegistryObject<ModuleSunRaiserDriveUnit> SUN_RAISER_DRIVE_UNIT =
        MODULES.register("sun_raiser_drive_unit", ModuleSunRaiserDriveUnit::new,
            () -> FuryBornItems.MODULE_SUN_RAISER_DRIVE_UNIT.get(),
            b -> b.maxStackSize(1));

    public static final ModuleRegistryObject<ModuleNanocoreReviveUnit> NANOCORE_REVIVE_UNIT =
        MODULES.register("nanocore_revive_unit", ModuleNanocoreReviveUnit::new,
            () -> FuryBornItems.MODULE_NANOCORE_REVIVE_UNIT.get(),
            b -> b.maxStackSize(1));

    public static final ModuleRegistryObject<ModuleNanopoweredAdapter> NANOPOWERED_ADAPTER =
        MODULES.register("nanopowered_adapter", ModuleNanopoweredAdapter::new,
            () -> FuryBornItems.MODULE_NANOPOWERED_ADAPTER.get(),
            b -> b.maxStackSize(1));

    /**
     * Up to eight copies may be installed, the highest cap in this class, and like the colour unit
     * it cannot be disabled.
     */
    public static final ModuleRegistryObject<ModuleNanopoweredEnergyUnit> NANOPOWERED_ENERGY_UNIT =
        MODULES.register("nanopowered_energy_unit", ModuleNanopoweredEnergyUnit::new,
            () -> FuryBornItems.MODULE_NANOPOWERED_ENERGY_UNIT.get(),
            b -> b.maxStackSize(8).noDisable());

    /**
     * Declares INTERACT_BLOCK exclusivity, so it cannot be installed alongside another module
     * claiming the same flag.
     */
    public static final ModuleRegistryObject<ModuleNanopoweredFarmingUnit> NANOPOWERED_FARMING_UNIT =
        MODULES.register("nanopowered_farming_unit", ModuleNanopoweredFarmingUnit::new,
            () -> FuryBornItems.MODULE_NANOPOWERED_FARMING_UNIT.get(),
            b -> b.maxStackSize(4).exclusive(ModuleData.ExclusiveFlag.INTERACT_BLOCK));

    /**
     * Blasting, excavation escalation and vein mining share the same settings: up to four copies,
     * a mode-change handler and HUD output.
     */
    public static final ModuleRegistryObject<ModuleNanopoweredBlastingUnit> NANOPOWERED_BLASTING_UNIT =
        MODULES.register("nanopowered_blasting_unit", ModuleNanopoweredBlastingUnit::new,
            () -> FuryBornItems.MODULE_NANOPOWERED_BLASTING_UNIT.get(),
            b -> b.maxStackSize(4).handlesModeChange().rendersHUD());

    public static final ModuleRegistryObject<ModuleNanopoweredExcavationEscalationUnit> NANOPOWERED_EXCAVATION_ESCALATION_UNIT =
        MODULES.register("nanopowered_excavation_escalation_unit", ModuleNanopoweredExcavationEscalationUnit::new,
            () -> FuryBornItems.MODULE_NANOPOWERED_EXCAVATION_ESCALATION_UNIT.get(),
            b -> b.maxStackSize(4).handlesModeChange().rendersHUD());

    public static final ModuleRegistryObject<ModuleNanopoweredVeinMiningUnit> NANOPOWERED_VEIN_MINING_UNIT =
        MODULES.register("nanopowered_vein_mining_unit", ModuleNanopoweredVeinMiningUnit::new,
            () -> FuryBornItems.MODULE_NANOPOWERED_VEIN_MINING_UNIT.get(),
            b -> b.maxStackSize(4).handlesModeChange().rendersHUD());

    /**
     * Single copy only, and exclusive on OVERRIDE_JUMP, so it will not coexist with another module
     * that overrides jumping.
     */
    public static final ModuleRegistryObject<ModuleNanopoweredGravitationalModulatingUnit> NANOPOWERED_GRAVITATIONAL_MODULATING_UNIT =
        MODULES.register("nanopowered_gravitational_modulating_unit", ModuleNanopoweredGravitationalModulatingUnit::new,
            () -> FuryBornItems.MODULE_NANOPOWERED_GRAVITATIONAL_MODULATING_UNIT.get(),
            b -> b.maxStackSize(1).handlesModeChange().rendersHUD()
                .exclusive(ModuleData.ExclusiveFlag.OVERRIDE_JUMP));

    /**
     * Only a cap of four, with no mode handling, HUD output or exclusivity.
     */
    public static final ModuleRegistryObject<ModuleNanopoweredHydraulicPropulsionUnit> NANOPOWERED_HYDRAULIC_PROPULSION_UNIT =
        MODULES.register("nanopowered_hydraulic_propulsion_unit", ModuleNanopoweredHydraulicPropulsionUnit::new,
            () -> FuryBornItems.MODULE_NANOPOWERED_HYDRAULIC_PROPULSION_UNIT.get(),
            b -> b.maxStackSize(4));

    /**
     * Handles mode changes but, unlike the mining units, draws nothing on the HUD.
     */
    public static final ModuleRegistryObject<ModuleNanopoweredLocomotiveBoostingUnit> NANOPOWERED_LOCOMOTIVE_BOOSTING_UNIT =
        MODULES.register("nanopowered_locomotive_boosting_unit", ModuleNanopoweredLocomotiveBoostingUnit::new,
            () -> FuryBornItems.MODULE_NANOPOWERED_LOCOMOTIVE_BOOSTING_UNIT.get(),
            b -> b.maxStackSize(4).handlesModeChange());

    /**
     * Renders to the HUD without a mode-change handler.
     */
    public static final ModuleRegistryObject<ModuleNanopoweredAttackAmplificationUnit> NANOPOWERED_ATTACK_AMPLIFICATION_UNIT =
        MODULES.register("nanopowered_attack_amplification_unit", ModuleNanopoweredAttackAmplificationUnit::new,
            () -> FuryBornItems.MODULE_NANOPOWERED_ATTACK_AMPLIFICATION_UNIT.get(),
            b -> b.maxStackSize(4).rendersHUD());

    /**
     * Compares by reference against the resolved data of nine nanopowered modules.
     * NANOPOWERED_ADAPTER and the four modules without the nanopowered prefix return false. Each
     * branch resolves its registry object with get() at call time.
     */
    public static boolean isRestrictedNanopoweredModule(ModuleData<?> data) {
        return data == NANOPOWERED_ENERGY_UNIT.get()
            || data == NANOPOWERED_FARMING_UNIT.get()
            || data == NANOPOWERED_BLASTING_UNIT.get()
            || data == NANOPOWERED_EXCAVATION_ESCALATION_UNIT.get()
            || data == NANOPOWERED_VEIN_MINING_UNIT.get()
            || data == NANOPOWERED_GRAVITATIONAL_MODULATING_UNIT.get()
            || data == NANOPOWERED_HYDRAULIC_PROPULSION_UNIT.get()
            || data == NANOPOWERED_LOCOMOTIVE_BOOSTING_UNIT.get()
            || data == NANOPOWERED_ATTACK_AMPLIFICATION_UNIT.get();
    }
}
