// Stand-in for Mekanism 10.4 RadiationShieldingHandler: how much radiation an item shields.
package mekanism.common.capabilities.radiation.item;

import java.util.function.ToDoubleFunction;

import mekanism.common.capabilities.ItemCapabilityWrapper;

import net.minecraft.world.item.ItemStack;

public class RadiationShieldingHandler extends ItemCapabilityWrapper.ItemCapability {
    private final ToDoubleFunction<ItemStack> shielding;

    private RadiationShieldingHandler(ToDoubleFunction<ItemStack> shielding) {
        this.shielding = shielding;
    }

    public static RadiationShieldingHandler create(ToDoubleFunction<ItemStack> shielding) {
        return new RadiationShieldingHandler(shielding);
    }

    public double getRadiationShielding() {
        return shielding.applyAsDouble(stack);
    }
}
