// Stand-in for Minecraft 1.20.1 AnvilMenu: two input slots and a result slot; a change of the inputs posts AnvilUpdateEvent
// through ForgeHooks and a handler's output becomes the result (vanilla repairing, renaming and enchanting are not rebuilt).
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.AnvilUpdateEvent;

public class AnvilMenu extends AbstractContainerMenu {
    private final SimpleContainer result = new SimpleContainer(1);
    private final SimpleContainer inputs = new SimpleContainer(2) {
        @Override
        public void m_6596_() {
            m_6640_();
        }
    };

    public AnvilMenu(int containerId, Inventory inventory) {
        super(null, containerId);
        m_38897_(new Slot(inputs, 0, 27, 47));
        m_38897_(new Slot(inputs, 1, 76, 47));
        m_38897_(new Slot(result, 0, 134, 47));
    }

    public void m_6640_() {
        ItemStack left = inputs.m_8020_(0);
        AnvilUpdateEvent event = left.m_41619_() ? null : ForgeHooks.onAnvilChange(left, inputs.m_8020_(1));
        result.m_6836_(0, event == null ? ItemStack.f_41583_ : event.getOutput());
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
