/*
 * Mod entry point. On construction it takes the mod event bus and attaches every deferred register
 * and registration helper to it, so their entries are built when Forge fires the registry events.
 * It then sets up the network and registers the COMMON config spec. The constructor is the only
 * code that runs; the static ITEMS register is open to other classes for adding items under this
 * namespace.
 */
package FentaRen.furyborn;

import FentaRen.furyborn.block.FuryBornBlocks;
import FentaRen.furyborn.blockentity.FuryBornBlockEntities;
import FentaRen.furyborn.compat.slash_blade.SafeSlashBlade;
import FentaRen.furyborn.entity.FuryBornEntityTypes;
import FentaRen.furyborn.item.FuryBornCreativeTab;
import FentaRen.furyborn.item.FuryBornItems;
import FentaRen.furyborn.menu.FuryBornMenus;
import FentaRen.furyborn.network.FuryBornNetwork;
import FentaRen.furyborn.recipe.FuryBornRecipeTypes;
import FentaRen.furyborn.registry.FuryBornGases;
import FentaRen.furyborn.registry.FuryBornModules;
import FentaRen.furyborn.sound.FuryBornSounds;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod(Furyborn.MODID)
public class Furyborn {
    /**
     * Namespace for every registry name and resource location in the mod; changing it renames all
     * registered content and the asset paths built from it.
     */
    public static final String MODID = "furyborn";

    /**
     * Second item register alongside FuryBornItems. Entries added to it are created only because
     * the constructor attaches it to the mod bus.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    public Furyborn() {
        // Registry events fire on the mod bus, not the game bus, so every register below attaches
        // here.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        FuryBornItems.register(modEventBus);
        ITEMS.register(modEventBus);
        FuryBornCreativeTab.register(modEventBus);
        FuryBornModules.MODULES.register(modEventBus);
        FuryBornEntityTypes.ENTITY_TYPES.register(modEventBus);
        FuryBornSounds.SOUND_EVENTS.register(modEventBus);
        FuryBornGases.GASES.register(modEventBus);
        FuryBornBlocks.BLOCKS.register(modEventBus);
        FuryBornBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        FuryBornNetwork.register();
        FuryBornMenus.register(modEventBus);
        FuryBornRecipeTypes.register(modEventBus);
        SafeSlashBlade.register(modEventBus);

        // A COMMON config is loaded on both the client and the server.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
