// Stand-in for Mekanism 10.4 IModule: a module installed on a gear stack.
package mekanism.api.gear;

import mekanism.api.energy.IEnergyContainer;

import net.minecraft.world.item.ItemStack;

public interface IModule<MODULE extends ICustomModule<MODULE>> {
    MODULE getCustomInstance();

    int getInstalledCount();

    boolean isEnabled();

    ItemStack getContainer();

    IEnergyContainer getEnergyContainer();
}
