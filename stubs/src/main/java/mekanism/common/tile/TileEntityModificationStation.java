// Stand-in for Mekanism 10.4 TileEntityModificationStation: installs the module item in moduleSlot on the gear in
// containerSlot after 40 server ticks (block, energy and menu are not rebuilt).
package mekanism.common.tile;

import mekanism.api.gear.ModuleData;
import mekanism.common.content.gear.IModuleContainerItem;
import mekanism.common.content.gear.IModuleItem;
import mekanism.common.inventory.slot.InputInventorySlot;

import net.minecraft.world.item.ItemStack;

public class TileEntityModificationStation {
    private static final int TICKS_REQUIRED = 40;
    public InputInventorySlot moduleSlot = new InputInventorySlot();
    public InputInventorySlot containerSlot = new InputInventorySlot();
    public int operatingTicks;

    public void onUpdateServer() {
        ItemStack moduleStack = moduleSlot.getStack();
        ItemStack container = containerSlot.getStack();
        if (!(moduleStack.m_41720_() instanceof IModuleItem moduleItem) || !(container.m_41720_() instanceof IModuleContainerItem containerItem)) {
            operatingTicks = 0;
            return;
        }
        ModuleData<?> data = moduleItem.getModuleData();
        if (++operatingTicks < TICKS_REQUIRED) return;
        operatingTicks = 0;
        if (containerItem.addModule(container, data)) moduleStack.m_41774_(1);
    }
}
