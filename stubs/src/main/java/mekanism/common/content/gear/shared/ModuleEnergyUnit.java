// Stand-in for Mekanism 10.4 ModuleEnergyUnit: each installed unit doubles the gear's energy capacity and charge rate.
package mekanism.common.content.gear.shared;

import mekanism.api.gear.ICustomModule;
import mekanism.api.gear.IModule;
import mekanism.api.math.FloatingLong;
import mekanism.common.config.MekanismConfig;
import mekanism.common.item.gear.ItemMekaSuitArmor;

public class ModuleEnergyUnit implements ICustomModule<ModuleEnergyUnit> {
    public FloatingLong getEnergyCapacity(IModule<ModuleEnergyUnit> module) {
        FloatingLong base = module.getContainer().m_41720_() instanceof ItemMekaSuitArmor ? MekanismConfig.gear.mekaSuitBaseEnergyCapacity.get() : MekanismConfig.gear.mekaToolBaseEnergyCapacity.get();
        return base.multiply(Math.pow(2, module.getInstalledCount()));
    }

    public FloatingLong getChargeRate(IModule<ModuleEnergyUnit> module) {
        FloatingLong base = module.getContainer().m_41720_() instanceof ItemMekaSuitArmor ? MekanismConfig.gear.mekaSuitBaseChargeRate.get() : MekanismConfig.gear.mekaToolBaseChargeRate.get();
        return base.multiply(Math.pow(2, module.getInstalledCount()));
    }
}
