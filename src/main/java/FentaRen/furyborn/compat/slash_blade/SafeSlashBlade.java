/*
 * Gates every SlashBlade-dependent call behind a check that the "slashblade" mod is loaded. Each
 * entry point forwards to the Wrapped classes, which reference SlashBlade types, only when the
 * check passes. Otherwise it does nothing or returns an empty list.
 */
package FentaRen.furyborn.compat.slash_blade;

import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;

public class SafeSlashBlade {
    /**
     * The three states are -1 (not yet checked), 1 (loaded) and 2 (absent). The ModList lookup
     * runs on the first call, and later calls read the cached value.
     */
    private static int slashbladeLoaded = -1;

    public static boolean isSlashBladeLoaded() {
        if (slashbladeLoaded == -1)
            slashbladeLoaded = ModList.get().isLoaded("slashblade") ? 1 : 2;
        return slashbladeLoaded == 1;
    }

    public static void register(IEventBus eventBus) {
        if (isSlashBladeLoaded()) {
            WrappedSlashBladeRegistry.register(eventBus);
        }
    }

    public static void addItemsToTab(CreativeModeTab.Output output) {
        if (isSlashBladeLoaded()) {
            WrappedSlashBladeRegistry.addItemsToTab(output);
        }
    }

    public static List<ItemStack> getRobyteRebellionDrops() {
        if (isSlashBladeLoaded()) {
            return WrappedSlashBladeRegistry.getRobyteRebellionDrops();
        }
        // The absent-mod branch returns an empty list, so callers can iterate the result without a
        // null check.
        return Collections.emptyList();
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        if (isSlashBladeLoaded()) {
            WrappedSlashBladeClient.registerRenderers(event);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static void clientSetup() {
        if (isSlashBladeLoaded()) {
            WrappedSlashBladeClient.clientSetup();
        }
    }
}
