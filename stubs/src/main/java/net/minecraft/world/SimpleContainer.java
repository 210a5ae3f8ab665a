// Stand-in for Minecraft 1.20.1 SimpleContainer: a container over a plain list of stacks.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < items.length ? items[slot] : ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // Unlike the game's SimpleContainer, a stack above the max stack size is not cut down
        // here.
        items[slot] = stack;
        m_6596_();
    }

    @Override
    public void m_6596_() {
    }
}
