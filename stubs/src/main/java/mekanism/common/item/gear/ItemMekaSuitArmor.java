// Stand-in for Mekanism 10.4 ItemMekaSuitArmor: MekaSuit armour that takes modules and keeps energy (and, on the
// chestplate and helmet, a gas and a fluid tank) in its stack's NBT.
package mekanism.common.item.gear;

import java.util.ArrayList;
import java.util.List;

import mekanism.api.gear.IModule;
import mekanism.api.math.FloatingLong;
import mekanism.common.capabilities.ItemCapabilityWrapper;
import mekanism.common.capabilities.chemical.item.RateLimitMultiTankGasHandler;
import mekanism.common.capabilities.chemical.item.RateLimitMultiTankGasHandler.GasTankSpec;
import mekanism.common.capabilities.energy.BasicEnergyContainer;
import mekanism.common.capabilities.energy.item.RateLimitEnergyHandler;
import mekanism.common.capabilities.fluid.item.RateLimitMultiTankFluidHandler;
import mekanism.common.capabilities.fluid.item.RateLimitMultiTankFluidHandler.FluidTankSpec;
import mekanism.common.config.MekanismConfig;
import mekanism.common.content.gear.IModuleContainerItem;
import mekanism.common.content.gear.shared.ModuleEnergyUnit;
import mekanism.common.registries.MekanismModules;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;

public class ItemMekaSuitArmor extends ArmorItem implements IModuleContainerItem {
    private static final ArmorMaterial MEKASUIT_MATERIAL = new ArmorMaterial() {};

    public ItemMekaSuitArmor(ArmorItem.Type armorType, Properties properties) {
        super(MEKASUIT_MATERIAL, armorType, properties);
    }

    public FloatingLong getMaxEnergy(ItemStack stack) {
        IModule<ModuleEnergyUnit> module = getModule(stack, MekanismModules.ENERGY_UNIT);
        return module == null ? MekanismConfig.gear.mekaSuitBaseEnergyCapacity.get() : module.getCustomInstance().getEnergyCapacity(module);
    }

    public FloatingLong getChargeRate(ItemStack stack) {
        IModule<ModuleEnergyUnit> module = getModule(stack, MekanismModules.ENERGY_UNIT);
        return module == null ? MekanismConfig.gear.mekaSuitBaseChargeRate.get() : module.getCustomInstance().getChargeRate(module);
    }

    public List<GasTankSpec> getGasTankSpecs() {
        // Rate and capacity are fixed numbers here, where Mekanism reads them from its gear
        // config.
        return m_266204_() == Type.CHESTPLATE ? List.of(new GasTankSpec(256, 24_000)) : List.of();
    }

    public List<FluidTankSpec> getFluidTankSpecs() {
        return m_266204_() == Type.HELMET ? List.of(new FluidTankSpec(256, 128_000)) : List.of();
    }

    /**
     * Only energy, gas and fluid handlers are added, while Mekanism's armour also adds
     * radiation-shielding and laser-dissipation capabilities.
     */
    protected void gatherCapabilities(List<ItemCapabilityWrapper.ItemCapability> capabilities, ItemStack stack, CompoundTag nbt) {
        capabilities.add(RateLimitEnergyHandler.create(() -> getChargeRate(stack), () -> getMaxEnergy(stack), BasicEnergyContainer.manualOnly, BasicEnergyContainer.alwaysTrue));
        if (!getGasTankSpecs().isEmpty()) capabilities.add(RateLimitMultiTankGasHandler.create(getGasTankSpecs()));
        if (!getFluidTankSpecs().isEmpty()) capabilities.add(RateLimitMultiTankFluidHandler.create(getFluidTankSpecs()));
    }

    public ItemCapabilityWrapper initCapabilities(ItemStack stack, CompoundTag nbt) {
        List<ItemCapabilityWrapper.ItemCapability> capabilities = new ArrayList<>();
        gatherCapabilities(capabilities, stack, nbt);
        return new ItemCapabilityWrapper(stack, capabilities);
    }
}
