// Stand-in for Mekanism 10.4 Module: a module installed on a gear stack, read from and saved to the stack's NBT
// (mekData/modules/<module id>: amount, enabled and its config values); it uses the gear's energy container.
package mekanism.common.content.gear;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.energy.IEnergyContainer;
import mekanism.api.gear.ICustomModule;
import mekanism.api.gear.IModule;
import mekanism.api.gear.ModuleData;
import mekanism.api.gear.config.IModuleConfigItem;
import mekanism.api.gear.config.ModuleBooleanData;
import mekanism.api.gear.config.ModuleConfigData;
import mekanism.api.math.FloatingLong;
import mekanism.common.util.ItemDataUtils;
import mekanism.common.util.StorageUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class Module<MODULE extends ICustomModule<MODULE>> implements IModule<MODULE> {
    public static final String ENABLED_KEY = "enabled";

    private final ModuleData<MODULE> data;
    private final ItemStack container;
    private final MODULE customModule;
    private final List<ModuleConfigItem<?>> configItems = new ArrayList<>();
    private final ModuleConfigItem<Boolean> enabled;
    private int installed = 1;

    public Module(ModuleData<MODULE> data, ItemStack container) {
        this.data = data;
        this.container = container;
        this.customModule = data.get();
        this.enabled = data.isNoDisable() ? null : createConfigItem(ENABLED_KEY, () -> "module.mekanism.enabled", new ModuleBooleanData(true));
        customModule.init(this, this::createConfigItem);
    }

    /**
     * The description is dropped here; Mekanism keeps it on the config item as the text shown for
     * that setting on the module screen.
     */
    private <TYPE> ModuleConfigItem<TYPE> createConfigItem(String name, Supplier<String> description, ModuleConfigData<TYPE> configData) {
        ModuleConfigItem<TYPE> item = new ModuleConfigItem<>(name, configData);
        configItems.add(item);
        return item;
    }

    private CompoundTag tag() {
        return ItemDataUtils.child(ItemDataUtils.child(ItemDataUtils.getDataMap(container), "modules"), data.getRegistryName().toString());
    }

    void read() {
        CompoundTag tag = tag();
        installed = tag.m_128451_("amount");
        for (ModuleConfigItem<?> item : configItems) item.data.read(item.name, tag);
    }

    void save() {
        CompoundTag tag = tag();
        tag.m_128405_("amount", installed);
        for (ModuleConfigItem<?> item : configItems) item.data.write(item.name, tag);
    }

    void setInstalledCount(int installed) {
        this.installed = installed;
    }

    public List<IModuleConfigItem<?>> getConfigItems() {
        return List.copyOf(configItems);
    }

    public ModuleData<MODULE> getData() {
        return data;
    }

    @Override
    public MODULE getCustomInstance() {
        return customModule;
    }

    @Override
    public int getInstalledCount() {
        return installed;
    }

    @Override
    public boolean isEnabled() {
        return enabled == null || enabled.get();
    }

    @Override
    public ItemStack getContainer() {
        return container;
    }

    @Override
    public IEnergyContainer getEnergyContainer() {
        return StorageUtils.getEnergyContainer(container, 0);
    }

    public boolean canUseEnergy(LivingEntity wearer, FloatingLong energy) {
        return canUseEnergy(wearer, getEnergyContainer(), energy, false);
    }

    public boolean canUseEnergy(LivingEntity wearer, IEnergyContainer energyContainer, FloatingLong energy, boolean ignoreCreative) {
        if (energyContainer == null || wearer.isSpectator()) return false;
        if (!ignoreCreative && wearer instanceof Player player && player.isCreative()) return true;
        return energyContainer.extract(energy, Action.SIMULATE, AutomationType.MANUAL).equals(energy);
    }

    public FloatingLong useEnergy(LivingEntity wearer, FloatingLong energy) {
        return useEnergy(wearer, getEnergyContainer(), energy, true);
    }

    public FloatingLong useEnergy(LivingEntity wearer, IEnergyContainer energyContainer, FloatingLong energy, boolean freeCreative) {
        if (energyContainer == null || freeCreative && wearer instanceof Player player && player.isCreative()) return FloatingLong.ZERO;
        return energyContainer.extract(energy, Action.EXECUTE, AutomationType.MANUAL);
    }

    private final class ModuleConfigItem<TYPE> implements IModuleConfigItem<TYPE> {
        private final String name;
        private final ModuleConfigData<TYPE> data;

        private ModuleConfigItem(String name, ModuleConfigData<TYPE> data) {
            this.name = name;
            this.data = data;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public TYPE get() {
            return data.get();
        }

        @Override
        public void set(TYPE value) {
            data.set(value);
            save();
        }
    }
}
