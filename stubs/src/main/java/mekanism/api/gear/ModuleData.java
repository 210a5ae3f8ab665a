// Stand-in for Mekanism 10.4 ModuleData: a registered module type (mekanism:module registry) and its builder.
package mekanism.api.gear;

import java.util.function.Supplier;

import mekanism.api.providers.IModuleDataProvider;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class ModuleData<MODULE extends ICustomModule<MODULE>> implements IModuleDataProvider<MODULE> {
    public static final ResourceKey<Registry<ModuleData<?>>> REGISTRY_NAME = ResourceKey.m_135788_(new ResourceLocation("mekanism", "module"));

    private final Supplier<MODULE> supplier;
    private final int maxStackSize;
    private final boolean noDisable;
    private final int exclusive;

    public ModuleData(ModuleDataBuilder<MODULE> builder) {
        supplier = builder.supplier;
        maxStackSize = builder.maxStackSize;
        noDisable = builder.noDisable;
        exclusive = builder.exclusive;
    }

    public MODULE get() {
        return supplier.get();
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public boolean isNoDisable() {
        return noDisable;
    }

    public boolean isExclusive(ModuleData<?> other) {
        return (exclusive & other.exclusive) != 0;
    }

    public ResourceLocation getRegistryName() {
        return ForgeRegistries.<ModuleData<?>>get(REGISTRY_NAME).getKey(this);
    }

    @Override
    public ModuleData<MODULE> getModuleData() {
        return this;
    }

    public enum ExclusiveFlag {
        INTERACT_BLOCK, OVERRIDE_JUMP;

        public int getMask() {
            return 1 << ordinal();
        }
    }

    public static class ModuleDataBuilder<MODULE extends ICustomModule<MODULE>> {
        private final Supplier<MODULE> supplier;
        private int maxStackSize = 1;
        private boolean noDisable;
        private int exclusive;

        private ModuleDataBuilder(Supplier<MODULE> supplier) {
            this.supplier = supplier;
        }

        /**
         * The item argument is ignored here, whereas Mekanism keeps it as the module's item.
         */
        public static <MODULE extends ICustomModule<MODULE>> ModuleDataBuilder<MODULE> custom(Supplier<MODULE> supplier, Supplier<? extends Item> item) {
            return new ModuleDataBuilder<>(supplier);
        }

        public ModuleDataBuilder<MODULE> maxStackSize(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public ModuleDataBuilder<MODULE> noDisable() {
            noDisable = true;
            return this;
        }

        public ModuleDataBuilder<MODULE> exclusive(ExclusiveFlag... flags) {
            for (ExclusiveFlag flag : flags) exclusive |= flag.getMask();
            return this;
        }

        /**
         * Records nothing in this stub, whereas Mekanism's builder marks that the module renders
         * HUD text.
         */
        public ModuleDataBuilder<MODULE> rendersHUD() {
            return this;
        }

        /**
         * Also does nothing here, unlike Mekanism, where it marks the module as handling mode
         * changes.
         */
        public ModuleDataBuilder<MODULE> handlesModeChange() {
            return this;
        }
    }
}
