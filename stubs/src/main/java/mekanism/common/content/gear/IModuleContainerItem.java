// Stand-in for Mekanism 10.4 IModuleContainerItem: gear that modules are installed on (as ModuleHelper allows).
package mekanism.common.content.gear;

import java.util.List;

import mekanism.api.gear.ICustomModule;
import mekanism.api.gear.IModule;
import mekanism.api.gear.ModuleData;
import mekanism.api.providers.IModuleDataProvider;

import net.minecraft.world.item.ItemStack;

public interface IModuleContainerItem {
    default List<Module<?>> getModules(ItemStack stack) {
        return ModuleHelper.get().loadAll(stack);
    }

    default <MODULE extends ICustomModule<MODULE>> IModule<MODULE> getModule(ItemStack stack, IModuleDataProvider<MODULE> type) {
        return ModuleHelper.get().load(stack, type.getModuleData());
    }

    default boolean isModuleEnabled(ItemStack stack, IModuleDataProvider<?> type) {
        IModule<?> module = getModule(stack, type);
        return module != null && module.isEnabled();
    }

    default boolean addModule(ItemStack stack, ModuleData<?> type) {
        if (!ModuleHelper.get().getSupported(stack.m_41720_()).contains(type)) return false;
        Module<?> module = ModuleHelper.get().load(stack, type);
        if (module == null) {
            for (Module<?> installed : getModules(stack)) {
                if (installed.getData().isExclusive(type)) return false;
            }
            module = new Module<>(type, stack);
        } else if (module.getInstalledCount() < type.getMaxStackSize()) {
            module.setInstalledCount(module.getInstalledCount() + 1);
        } else {
            return false;
        }
        module.save();
        return true;
    }
}
