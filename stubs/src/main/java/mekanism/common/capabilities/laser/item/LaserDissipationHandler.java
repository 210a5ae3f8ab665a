// Stand-in for Mekanism 10.4 LaserDissipationHandler: the capability of an item that dissipates and refracts lasers.
package mekanism.common.capabilities.laser.item;

import java.util.function.ToDoubleFunction;

import mekanism.common.capabilities.ItemCapabilityWrapper;

import net.minecraft.world.item.ItemStack;

public class LaserDissipationHandler extends ItemCapabilityWrapper.ItemCapability {
    public static LaserDissipationHandler create(ToDoubleFunction<ItemStack> dissipation, ToDoubleFunction<ItemStack> refraction) {
        return new LaserDissipationHandler();
    }
}
