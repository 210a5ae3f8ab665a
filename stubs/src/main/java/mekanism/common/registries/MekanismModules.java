// Stand-in for Mekanism 10.4 MekanismModules: Mekanism's own module types that furyborn names.
package mekanism.common.registries;

import mekanism.api.gear.ICustomModule;
import mekanism.api.gear.ModuleData.ExclusiveFlag;
import mekanism.common.Mekanism;
import mekanism.common.content.gear.shared.ModuleEnergyUnit;
import mekanism.common.registration.impl.ModuleDeferredRegister;
import mekanism.common.registration.impl.ModuleRegistryObject;

public class MekanismModules {
    public static final ModuleDeferredRegister MODULES = new ModuleDeferredRegister(Mekanism.MODID);

    public static final ModuleRegistryObject<ModuleEnergyUnit> ENERGY_UNIT = MODULES.register("energy_unit", ModuleEnergyUnit::new, () -> MekanismItems.MODULE_ENERGY.get(), builder -> builder.maxStackSize(8).noDisable());
    public static final ModuleRegistryObject<Marker> RADIATION_SHIELDING_UNIT = MODULES.register("radiation_shielding_unit", Marker::new, () -> MekanismItems.MODULE_RADIATION_SHIELDING.get(), builder -> builder);
    public static final ModuleRegistryObject<Marker> LASER_DISSIPATION_UNIT = MODULES.register("laser_dissipation_unit", Marker::new, () -> MekanismItems.MODULE_LASER_DISSIPATION.get(), builder -> builder);
    /**
     * Here the gravitational modulating unit is a Marker with no behaviour; in Mekanism it has its
     * own module class that lets the wearer fly, spending energy.
     */
    public static final ModuleRegistryObject<Marker> GRAVITATIONAL_MODULATING_UNIT = MODULES.register("gravitational_modulating_unit", Marker::new, () -> MekanismItems.MODULE_GRAVITATIONAL_MODULATING.get(), builder -> builder.handlesModeChange().rendersHUD().exclusive(ExclusiveFlag.OVERRIDE_JUMP));

    public static final class Marker implements ICustomModule<Marker> {
    }
}
