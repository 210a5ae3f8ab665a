// Stand-in for Mekanism 10.4 GasDeferredRegister: registers gases in mekanism:gas when RegisterEvent fires.
package mekanism.common.registration.impl;

import mekanism.api.MekanismAPI;
import mekanism.api.chemical.attribute.ChemicalAttribute;
import mekanism.api.chemical.gas.Gas;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

public class GasDeferredRegister {
    private final DeferredRegister<Gas> internal;

    public GasDeferredRegister(String modid) {
        internal = DeferredRegister.create(MekanismAPI.GAS_REGISTRY_NAME, modid);
    }

    public GasRegistryObject<Gas> register(String name, int color, ChemicalAttribute... attributes) {
        return new GasRegistryObject<>(internal.register(name, () -> new Gas(color, attributes)));
    }

    public void register(IEventBus bus) {
        internal.register(bus);
    }
}
