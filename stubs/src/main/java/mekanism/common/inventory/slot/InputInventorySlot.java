// Stand-in for Mekanism 10.4 InputInventorySlot: one slot holding a stack.
package mekanism.common.inventory.slot;

import net.minecraft.world.item.ItemStack;

public class InputInventorySlot {
    private ItemStack stack = ItemStack.f_41583_;

    public ItemStack getStack() {
        return stack;
    }

    /**
     * No change listener runs here, unlike Mekanism, where setting a slot's stack marks its holder
     * changed.
     */
    public void setStack(ItemStack stack) {
        this.stack = stack;
    }
}
