// Stand-in for Mekanism 10.4 IModuleItem: an item that is a module, installed at the modification station.
package mekanism.common.content.gear;

import mekanism.api.gear.ModuleData;

public interface IModuleItem {
    ModuleData<?> getModuleData();
}
