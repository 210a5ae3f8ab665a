// Stand-in for Mekanism 10.4 ItemMekaTool: the Meka-Tool, gear that takes modules.
package mekanism.common.item.gear;

import mekanism.common.content.gear.IModuleContainerItem;

import net.minecraft.world.item.Item;

public class ItemMekaTool extends Item implements IModuleContainerItem {
    public ItemMekaTool(Properties properties) {
        super(properties);
    }
}
