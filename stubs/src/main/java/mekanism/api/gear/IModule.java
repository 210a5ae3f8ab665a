// Stand-in for Mekanism 10.4 IModule: a module installed on a gear stack.
package mekanism.api.gear;

import mekanism.api.energy.IEnergyContainer;
import mekanism.api.math.FloatingLong;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface IModule<MODULE extends ICustomModule<MODULE>> {
    ModuleData<MODULE> getData();

    MODULE getCustomInstance();

    int getInstalledCount();

    boolean isEnabled();

    ItemStack getContainer();

    IEnergyContainer getEnergyContainer();

    boolean canUseEnergy(LivingEntity wearer, FloatingLong energy);

    boolean canUseEnergy(LivingEntity wearer, IEnergyContainer energyContainer, FloatingLong energy, boolean ignoreCreative);

    FloatingLong useEnergy(LivingEntity wearer, FloatingLong energy);

    FloatingLong useEnergy(LivingEntity wearer, IEnergyContainer energyContainer, FloatingLong energy, boolean freeCreative);
}
