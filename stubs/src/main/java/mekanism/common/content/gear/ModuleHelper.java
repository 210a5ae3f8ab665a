// Stand-in for Mekanism 10.4 ModuleHelper: which gear takes which modules (filled at common setup for Mekanism's own
// gear), and loading the modules installed on a stack.
package mekanism.common.content.gear;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mekanism.api.gear.ICustomModule;
import mekanism.api.gear.ModuleData;
import mekanism.api.providers.IModuleDataProvider;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ModuleHelper {
    private static final ModuleHelper INSTANCE = new ModuleHelper();

    private final Map<Item, Set<ModuleData<?>>> supportedModules = new HashMap<>();
    private final Map<ModuleData<?>, Set<Item>> supportedContainers = new HashMap<>();

    private ModuleHelper() {
    }

    public static ModuleHelper get() {
        return INSTANCE;
    }

    public void setSupported(Item item, IModuleDataProvider<?>... modules) {
        for (IModuleDataProvider<?> provider : modules) {
            supportedModules.computeIfAbsent(item, k -> new HashSet<>()).add(provider.getModuleData());
            supportedContainers.computeIfAbsent(provider.getModuleData(), k -> new HashSet<>()).add(item);
        }
    }

    public Set<ModuleData<?>> getSupported(Item item) {
        return supportedModules.getOrDefault(item, Collections.emptySet());
    }

    public <MODULE extends ICustomModule<MODULE>> Module<MODULE> load(ItemStack container, ModuleData<MODULE> type) {
        if (container.m_41619_() || container.m_41783_() == null) return null;
        if (!modules(container).m_128441_(type.getRegistryName().toString())) return null;
        Module<MODULE> module = new Module<>(type, container);
        module.read();
        return module;
    }

    static CompoundTag modules(ItemStack container) {
        return container.m_41783_().m_128469_("mekData").m_128469_("modules");
    }

    public List<Module<?>> loadAll(ItemStack container) {
        List<Module<?>> modules = new ArrayList<>();
        for (ModuleData<?> type : ForgeRegistries.<ModuleData<?>>get(ModuleData.REGISTRY_NAME).getValues()) {
            Module<?> module = load(container, type);
            if (module != null) modules.add(module);
        }
        return modules;
    }
}
