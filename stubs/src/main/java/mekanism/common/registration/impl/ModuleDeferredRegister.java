// Stand-in for Mekanism 10.4 ModuleDeferredRegister: registers module types in mekanism:module when RegisterEvent fires.
package mekanism.common.registration.impl;

import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import mekanism.api.gear.ICustomModule;
import mekanism.api.gear.ModuleData;
import mekanism.api.gear.ModuleData.ModuleDataBuilder;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

public class ModuleDeferredRegister {
    private final DeferredRegister<ModuleData<?>> internal;

    public ModuleDeferredRegister(String modid) {
        internal = DeferredRegister.create(ModuleData.REGISTRY_NAME, modid);
    }

    public <MODULE extends ICustomModule<MODULE>> ModuleRegistryObject<MODULE> register(String name, Supplier<MODULE> constructor, Supplier<? extends Item> item, UnaryOperator<ModuleDataBuilder<MODULE>> builderModifier) {
        return new ModuleRegistryObject<>(internal.register(name, () -> new ModuleData<>(builderModifier.apply(ModuleDataBuilder.custom(constructor, item)))));
    }

    public void register(IEventBus bus) {
        internal.register(bus);
    }
}
