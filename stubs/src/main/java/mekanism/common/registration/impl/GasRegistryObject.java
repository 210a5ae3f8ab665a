// Stand-in for Mekanism 10.4 GasRegistryObject: a gas that resolves once the mekanism:gas registry is filled.
package mekanism.common.registration.impl;

import mekanism.api.chemical.gas.Gas;

import net.minecraftforge.registries.RegistryObject;

public class GasRegistryObject<GAS extends Gas> {
    private final RegistryObject<GAS> registryObject;

    GasRegistryObject(RegistryObject<GAS> registryObject) {
        this.registryObject = registryObject;
    }

    public GAS get() {
        return registryObject.get();
    }
}
