// Stand-in for Mekanism 10.4 StorageUtils: finds the energy container of a Mekanism item stack.
package mekanism.common.util;

import mekanism.api.energy.IEnergyContainer;
import mekanism.common.capabilities.energy.item.RateLimitEnergyHandler;
import mekanism.common.item.gear.ItemMekaSuitArmor;

import net.minecraft.world.item.ItemStack;

public class StorageUtils {
    public static IEnergyContainer getEnergyContainer(ItemStack stack, int container) {
        // Only MekaSuit armour is recognised, whereas Mekanism looks up any stack's energy
        // capability.
        if (!(stack.m_41720_() instanceof ItemMekaSuitArmor armor)) return null;
        RateLimitEnergyHandler handler = armor.initCapabilities(stack, stack.m_41783_()).get(RateLimitEnergyHandler.class);
        return handler == null ? null : handler.getEnergyContainer(container);
    }
}
