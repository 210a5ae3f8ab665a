// Stand-in for Mekanism 10.4 ItemModule: the item of a module type, installed at the modification station.
package mekanism.common.item;

import mekanism.api.gear.ModuleData;
import mekanism.api.providers.IModuleDataProvider;
import mekanism.common.content.gear.IModuleItem;

import net.minecraft.world.item.Item;

public class ItemModule extends Item implements IModuleItem {
    private final IModuleDataProvider<?> moduleData;

    public ItemModule(IModuleDataProvider<?> moduleData, Properties properties) {
        super(properties);
        this.moduleData = moduleData;
    }

    @Override
    public ModuleData<?> getModuleData() {
        return moduleData.getModuleData();
    }
}
