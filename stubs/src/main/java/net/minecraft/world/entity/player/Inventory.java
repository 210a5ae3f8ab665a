// Stand-in for Minecraft 1.20.1 Inventory: 36 item slots (0-8 the hotbar), 4 armour slots and the offhand, numbered
// 0-35, 36-39 and 40 as a Container.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() {
        return f_35974_.get(f_35977_);
    }

    /**
     * Merges only into slots 0-35 in order; Minecraft tries the selected slot and then the offhand
     * first.
     */
    public boolean add(ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            ItemStack held = f_35974_.get(i);
            if (held.m_41619_() || !ItemStack.m_150942_(held, stack)) continue;
            int moved = Math.min(stack.m_41613_(), Math.min(held.m_41741_(), m_6893_()) - held.m_41613_());
            if (moved <= 0) continue;
            held.m_41769_(moved);
            stack.m_41774_(moved);
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (!f_35974_.get(i).m_41619_()) continue;
            f_35974_.set(i, stack.m_41777_());
            stack.m_41764_(0);
        }
        return stack.m_41619_();
    }

    public void dropAll() {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).m_41619_()) continue;
                f_35978_.drop(list.get(i), true, false);
                list.set(i, ItemStack.f_41583_);
            }
        }
    }

    public void replaceWith(Inventory other) {
        for (int c = 0; c < compartments.size(); c++) {
            for (int i = 0; i < compartments.get(c).size(); i++) compartments.get(c).set(i, other.compartments.get(c).get(i));
        }
        f_35977_ = other.f_35977_;
    }

    private NonNullList<ItemStack> listOf(int slot) {
        return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_;
    }

    private static int indexOf(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
    }

    /**
     * Minecraft gives an empty stack for a slot past 40; here such a slot goes to the offhand list
     * at index slot minus 40.
     */
    @Override
    public ItemStack m_8020_(int slot) {
        return listOf(slot).get(indexOf(slot));
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        listOf(slot).set(indexOf(slot), stack);
    }

    /**
     * Empty in this stub; Minecraft counts each change.
     */
    @Override
    public void m_6596_() {
    }
}
