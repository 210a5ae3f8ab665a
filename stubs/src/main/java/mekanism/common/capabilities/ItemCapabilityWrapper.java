// Stand-in for Mekanism 10.4 ItemCapabilityWrapper: the capabilities an item offers for one stack, loaded from its NBT.
package mekanism.common.capabilities;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public class ItemCapabilityWrapper implements ICapabilityProvider {
    private final List<ItemCapability> capabilities;

    public ItemCapabilityWrapper(ItemStack stack, List<ItemCapability> capabilities) {
        this.capabilities = List.copyOf(capabilities);
        for (ItemCapability capability : this.capabilities) {
            capability.stack = stack;
            capability.load();
        }
    }

    public <T extends ItemCapability> T get(Class<T> type) {
        for (ItemCapability capability : capabilities) {
            if (type.isInstance(capability)) return type.cast(capability);
        }
        return null;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        for (ItemCapability offered : capabilities) {
            if (offered.canProcess(capability)) return LazyOptional.of(() -> offered).cast();
        }
        return LazyOptional.empty();
    }

    public abstract static class ItemCapability {
        protected ItemStack stack;

        protected void load() {
        }

        protected boolean canProcess(Capability<?> capability) {
            return false;
        }
    }
}
