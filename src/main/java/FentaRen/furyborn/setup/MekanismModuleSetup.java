/*
 * Extends Mekanism's module tables during common setup so this mod's armor pieces and sword accept
 * modules. Each custom item gets a copy of the module set of its matching Mekanism item, plus the
 * basic energy unit and its own extra modules. The five Mekanism items then gain the adapter
 * module. Both maps come from the ModuleHelper singleton through the accessor cast. Each helper
 * writes the item-to-modules map and the module-to-items map together, so lookups from either side
 * agree.
 */
package FentaRen.furyborn.setup;

import FentaRen.furyborn.item.FuryBornItems;
import FentaRen.furyborn.mixin.ModuleHelperAccessor;
import FentaRen.furyborn.registry.FuryBornModules;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import mekanism.api.gear.ModuleData;
import mekanism.common.content.gear.ModuleHelper;
import mekanism.common.registries.MekanismItems;
import mekanism.common.registries.MekanismModules;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Subscribing on the MOD bus is needed because that is where FMLCommonSetupEvent is posted.
 */
@Mod.EventBusSubscriber(modid = "furyborn", bus = Mod.EventBusSubscriber.Bus.MOD)
public class MekanismModuleSetup {

    @SuppressWarnings("unused")
    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the body to the main thread after the parallel setup phase, so the
        // shared maps are not changed while other mods' setup runs at the same time.
        event.enqueueWork(() -> {

            // 直接修改 ModuleHelper 中的模块支持映射
            ModuleHelperAccessor accessor = (ModuleHelperAccessor) ModuleHelper.get();

            //  头盔
            registerWithVanilla(accessor,
                    FuryBornItems.NANOCORE_HELMET.get(),
                    MekanismItems.MEKASUIT_HELMET.get(),
                    FuryBornModules.FULL_COLOR_MODULATION_UNIT.get(),
                    FuryBornModules.ATTACK_REPRODUCTION_UNIT.get(),
                    FuryBornModules.NANOPOWERED_ENERGY_UNIT.get()
            );

            //  胸甲
            registerWithVanilla(accessor,
                    FuryBornItems.NANOCORE_CHESTPLATE.get(),
                    MekanismItems.MEKASUIT_BODYARMOR.get(),
                    FuryBornModules.FULL_COLOR_MODULATION_UNIT.get(),
                    FuryBornModules.ATTACK_REPRODUCTION_UNIT.get(),
                    FuryBornModules.SUN_RAISER_DRIVE_UNIT.get(),
                    FuryBornModules.NANOCORE_REVIVE_UNIT.get(),
                    FuryBornModules.NANOPOWERED_ENERGY_UNIT.get(),
                    FuryBornModules.NANOPOWERED_GRAVITATIONAL_MODULATING_UNIT.get(),
                    FuryBornModules.NANOPOWERED_ATTACK_AMPLIFICATION_UNIT.get()
            );

            //  护腿
            registerWithVanilla(accessor,
                    FuryBornItems.NANOCORE_LEGGINGS.get(),
                    MekanismItems.MEKASUIT_PANTS.get(),
                    FuryBornModules.FULL_COLOR_MODULATION_UNIT.get(),
                    FuryBornModules.ATTACK_REPRODUCTION_UNIT.get(),
                    FuryBornModules.NANOPOWERED_ENERGY_UNIT.get(),
                    FuryBornModules.NANOPOWERED_LOCOMOTIVE_BOOSTING_UNIT.get()
            );

            //  靴子
            registerWithVanilla(accessor,
                    FuryBornItems.NANOCORE_BOOTS.get(),
                    MekanismItems.MEKASUIT_BOOTS.get(),
                    FuryBornModules.FULL_COLOR_MODULATION_UNIT.get(),
                    FuryBornModules.ATTACK_REPRODUCTION_UNIT.get(),
                    FuryBornModules.NANOPOWERED_ENERGY_UNIT.get(),
                    FuryBornModules.NANOPOWERED_HYDRAULIC_PROPULSION_UNIT.get()
            );

            //  剑
            registerWithVanilla(accessor,
                    FuryBornItems.NANOCORE_SWORD.get(),
                    MekanismItems.MEKA_TOOL.get(),
                    FuryBornModules.NANOPOWERED_ENERGY_UNIT.get(),
                    FuryBornModules.NANOPOWERED_FARMING_UNIT.get(),
                    FuryBornModules.NANOPOWERED_BLASTING_UNIT.get(),
                    FuryBornModules.NANOPOWERED_EXCAVATION_ESCALATION_UNIT.get(),
                    FuryBornModules.NANOPOWERED_VEIN_MINING_UNIT.get()
            );
            //  原版装备全部支持纳米适配器模块
            addToExisting(accessor, MekanismItems.MEKASUIT_HELMET.get(), FuryBornModules.NANOPOWERED_ADAPTER.get());
            // These calls come after every registerWithVanilla call, so the sets copied for the
            // custom items do not contain the adapter. Moving them earlier would give the adapter
            // to the custom items as well.
            addToExisting(accessor, MekanismItems.MEKASUIT_BODYARMOR.get(), FuryBornModules.NANOPOWERED_ADAPTER.get());
            addToExisting(accessor, MekanismItems.MEKASUIT_PANTS.get(), FuryBornModules.NANOPOWERED_ADAPTER.get());
            addToExisting(accessor, MekanismItems.MEKASUIT_BOOTS.get(), FuryBornModules.NANOPOWERED_ADAPTER.get());
            addToExisting(accessor, MekanismItems.MEKA_TOOL.get(), FuryBornModules.NANOPOWERED_ADAPTER.get());

        });
    }

    /**
     * Builds a new set rather than sharing the Mekanism item's set, so later additions to that
     * item, such as the adapter, do not reach the custom item. The HashSet drops overlaps; for
     * example, the chestplate ends up with the body armor's modules plus the energy unit and seven
     * extras, with repeats counted once. The put replaces any earlier entry for customItem.
     */
    private static void registerWithVanilla(ModuleHelperAccessor accessor,
                                            Item customItem, Item vanillaItem, ModuleData<?>... extraModules) {

        // 先复制原版物品已支持的模块
        Set<ModuleData<?>> vanillaSet = accessor.getSupportedModules().get(vanillaItem);
        // If the Mekanism item has no entry, the set starts empty and ends up holding only the
        // energy unit and the extras.
        Set<ModuleData<?>> combinedSet = new HashSet<>(vanillaSet != null ? vanillaSet : Collections.emptySet());

        // 基础通用模块
        combinedSet.add(MekanismModules.ENERGY_UNIT.getModuleData());

        // 把特定的加进去
        Collections.addAll(combinedSet, extraModules);

        // 把完整列表塞回映射
        accessor.getSupportedModules().put(customItem, combinedSet);

        // 更新反向映射：告诉每个模块“新物品可以装你了”
        for (ModuleData<?> module : combinedSet) {
            // The loop runs over combinedSet rather than extraModules, so inherited modules also
            // list the custom item. computeIfAbsent creates the reverse set for modules that have
            // no entry yet.
            accessor.getSupportedContainers().computeIfAbsent(module, k -> new HashSet<>()).add(customItem);
        }
    }

    /**
     * Unlike registerWithVanilla, this edits the item's existing set in place, creating an empty
     * one if there is none. Only the given modules gain reverse entries, and repeated calls change
     * nothing because both collections are sets.
     */
    private static void addToExisting(ModuleHelperAccessor accessor, Item item, ModuleData<?>... modules) {
        Set<ModuleData<?>> currentModules = accessor.getSupportedModules().computeIfAbsent(item, k -> new HashSet<>());
        Collections.addAll(currentModules, modules);

        for (ModuleData<?> module : modules) {
            accessor.getSupportedContainers().computeIfAbsent(module, k -> new HashSet<>()).add(item);
        }
    }
}
