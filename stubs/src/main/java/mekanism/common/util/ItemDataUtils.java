// Stand-in for Mekanism 10.4 ItemDataUtils: the "mekData" compound of a stack, where Mekanism keeps its item data.
package mekanism.common.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemDataUtils {
    public static CompoundTag getDataMap(ItemStack stack) {
        return child(stack.m_41784_(), "mekData");
    }

    public static CompoundTag child(CompoundTag parent, String key) {
        if (!parent.m_128441_(key)) parent.m_128365_(key, new CompoundTag());
        return parent.m_128469_(key);
    }
}
