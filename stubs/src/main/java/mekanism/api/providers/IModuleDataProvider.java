// Stand-in for Mekanism 10.4 IModuleDataProvider: anything that names a module type.
package mekanism.api.providers;

import mekanism.api.gear.ICustomModule;
import mekanism.api.gear.ModuleData;

public interface IModuleDataProvider<MODULE extends ICustomModule<MODULE>> {
    ModuleData<MODULE> getModuleData();
}
