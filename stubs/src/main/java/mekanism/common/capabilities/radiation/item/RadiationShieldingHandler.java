// Stand-in for Mekanism 10.4 RadiationShieldingHandler: the capability of an item that shields radiation.
package mekanism.common.capabilities.radiation.item;

import java.util.function.ToDoubleFunction;

import mekanism.common.capabilities.ItemCapabilityWrapper;

import net.minecraft.world.item.ItemStack;

public class RadiationShieldingHandler extends ItemCapabilityWrapper.ItemCapability {
    public static RadiationShieldingHandler create(ToDoubleFunction<ItemStack> shielding) {
        return new RadiationShieldingHandler();
    }
}
