// Stand-in for Mekanism 10.4 ModuleRegistryObject: a module type that resolves once the mekanism:module registry is filled.
package mekanism.common.registration.impl;

import mekanism.api.gear.ICustomModule;
import mekanism.api.gear.ModuleData;
import mekanism.api.providers.IModuleDataProvider;

import net.minecraftforge.registries.RegistryObject;

public class ModuleRegistryObject<MODULE extends ICustomModule<MODULE>> implements IModuleDataProvider<MODULE> {
    private final RegistryObject<ModuleData<MODULE>> registryObject;

    ModuleRegistryObject(RegistryObject<ModuleData<MODULE>> registryObject) {
        this.registryObject = registryObject;
    }

    public ModuleData<MODULE> get() {
        return registryObject.get();
    }

    @Override
    public ModuleData<MODULE> getModuleData() {
        return get();
    }
}
