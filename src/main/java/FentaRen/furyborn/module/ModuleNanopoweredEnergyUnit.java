/*
 * Computes an item's energy capacity and charge rate from MekanismConfig base values. It uses the
 * MekaSuit bases when the container's item is ItemMekaSuitArmor and the Meka-Tool bases otherwise,
 * doubling for each installed copy of this module. On removal, stored energy is clamped to
 * whatever maximum the energy container then reports.
 */
package FentaRen.furyborn.module;

import mekanism.api.annotations.ParametersAreNotNullByDefault;
import mekanism.api.energy.IEnergyContainer;
import mekanism.api.gear.ICustomModule;
import mekanism.api.gear.IModule;
import mekanism.api.math.FloatingLong;
import mekanism.common.config.MekanismConfig;
import mekanism.common.item.gear.ItemMekaSuitArmor;

@ParametersAreNotNullByDefault
public class ModuleNanopoweredEnergyUnit implements ICustomModule<ModuleNanopoweredEnergyUnit> {

    public FloatingLong getEnergyCapacity(IModule<ModuleNanopoweredEnergyUnit> module) {
        FloatingLong base = module.getContainer().m_41720_() instanceof ItemMekaSuitArmor
                ? MekanismConfig.gear.mekaSuitBaseEnergyCapacity.get()
                : MekanismConfig.gear.mekaToolBaseEnergyCapacity.get();
        // Scales by 2 to the installed count, e.g. three copies give base times 8.
        return base.multiply(Math.pow(2D, module.getInstalledCount()));
    }

    public FloatingLong getChargeRate(IModule<ModuleNanopoweredEnergyUnit> module) {
        FloatingLong base = module.getContainer().m_41720_() instanceof ItemMekaSuitArmor
                ? MekanismConfig.gear.mekaSuitBaseChargeRate.get()
                : MekanismConfig.gear.mekaToolBaseChargeRate.get();
        return base.multiply(Math.pow(2D, module.getInstalledCount()));
    }

    @Override
    public void onRemoved(IModule<ModuleNanopoweredEnergyUnit> module, boolean last) {
        IEnergyContainer energyContainer = module.getEnergyContainer();
        // Items without an energy container are left untouched.
        if (energyContainer != null) {
            // Energy already at or below the maximum stays unchanged; only an excess is cut down.
            energyContainer.setEnergy(energyContainer.getEnergy().min(energyContainer.getMaxEnergy()));
        }
    }
}
