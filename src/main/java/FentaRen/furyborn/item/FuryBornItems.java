/*
 * Declares this mod's items as static RegistryObject fields, each made by registering a name and a
 * supplier with Furyborn.ITEMS. Block items call FuryBornBlocks lookups such as
 * T_SUPER_BLOCK.get() only inside their supplier lambdas, so the block is fetched when the
 * registry invokes the supplier, not when this class is initialized. Many entries are anonymous
 * subclasses whose m_7373_ override calls the superclass and then appends gray translatable lines,
 * mostly keyed by the registry name plus "_desc". INLINE_CASING_ITEMS groups the ten casing
 * entries, and getAllItems builds, on its first call, a cached unmodifiable list of every
 * Furyborn.ITEMS entry whose value is present. Loading the class runs all the register calls in
 * declaration order.
 */
package FentaRen.furyborn.item;

import FentaRen.furyborn.Furyborn;
import FentaRen.furyborn.block.FuryBornBlocks;
import FentaRen.furyborn.entity.FuryBornEntityTypes;
import FentaRen.furyborn.registry.FuryBornModules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mekanism.common.item.ItemModule;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

/**
 * Only static members are declared, so the class is used through its fields and static methods.
 * The existing section comments split the entries into general items, armor, weapons, Mekanism
 * modules and blocks.
 */
public class FuryBornItems {
    //通用物品
    public static final RegistryObject<Item> T_SUPER_BLOCK_ITEM = Furyborn.ITEMS.register("t_supercomputer",
            () -> new BlockItem(FuryBornBlocks.T_SUPER_BLOCK.get(), new Item.Properties()) {
                // The anonymous BlockItem subclass exists only to override m_7373_. Its
                // constructor receives the same block and Properties that a plain BlockItem would,
                // so placement behaves as in the base class.
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Running the superclass first keeps anything the base implementation puts
                    // into the list, and places the description after it. Leaving this call out
                    // would drop whatever the base class contributes.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // The key string goes to Component.m_237115_, and the result is styled by
                    // m_130940_ with ChatFormatting.GRAY before being added at the end of the
                    // list. The key uses the item. prefix even though this is a block item, so the
                    // language file must carry it under that prefix.
                    pTooltipComponents.add(Component.m_237115_("item.furyborn.t_supercomputer_desc").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * Unlike T_SUPER_BLOCK_ITEM, the Properties here are passed through m_41497_ with
     * FuryBornRarities.STARRY. The tooltip key uses the block. prefix.
     */
    public static final RegistryObject<Item> HALO_PROJECTOR_ITEM = Furyborn.ITEMS.register("halo_projector",
            () -> new BlockItem(FuryBornBlocks.HALO_PROJECTOR.get(), new Item.Properties().m_41497_(FuryBornRarities.STARRY)) {
                // Same override shape as the entry above: only the translation key differs.
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Super first, so the added line always follows the base class's lines.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // The block.furyborn prefix must match the language entry exactly, or the raw
                    // key string is what appears.
                    pTooltipComponents.add(Component.m_237115_("block.furyborn.halo_projector_desc").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * A plain Item with no block behind it, so it cannot be placed. Its only differences from a
     * bare Item are the STARRY value passed to m_41497_ and the one-line m_7373_ addition.
     */
    public static final RegistryObject<Item> ROBIT_DATA_MODEL = Furyborn.ITEMS.register("robit_datamodel",
            () -> new Item(new Item.Properties().m_41497_(FuryBornRarities.STARRY)) {
                // Overrides m_7373_ only: all other Item behavior is inherited unchanged.
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Keeps the base lines ahead of the description.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Uses the item. prefix, matching the registry name robit_datamodel.
                    pTooltipComponents.add(Component.m_237115_("item.furyborn.robit_datamodel_desc").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * Passes FuryBornRarities.RED_STARRY to m_41497_ instead of STARRY; otherwise it is built like
     * ROBIT_DATA_MODEL.
     */
    public static final RegistryObject<Item> NULL_DATA_MODEL = Furyborn.ITEMS.register("null_datamodel",
            () -> new Item(new Item.Properties().m_41497_(FuryBornRarities.RED_STARRY)) {
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Base lines first, then the description.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Key follows the registry name null_datamodel plus "_desc".
                    pTooltipComponents.add(Component.m_237115_("item.furyborn.null_datamodel_desc").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * Also uses RED_STARRY, the same as NULL_DATA_MODEL.
     */
    public static final RegistryObject<Item> ROBYTE_DATA_MODEL = Furyborn.ITEMS.register("robyte_datamodel",
            () -> new Item(new Item.Properties().m_41497_(FuryBornRarities.RED_STARRY)) {
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Base lines first, then the description.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Key follows the registry name robyte_datamodel plus "_desc".
                    pTooltipComponents.add(Component.m_237115_("item.furyborn.robyte_datamodel_desc").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * Built from bare Properties with no m_41497_ call, so it keeps whatever default
     * Item.Properties carries. This is the one difference from ROBYTE_CHIP_AWAKEN besides the
     * tooltip key.
     */
    public static final RegistryObject<Item> ROBYTE_CHIP = Furyborn.ITEMS.register("robyte_chip",
            () -> new Item(new Item.Properties()) {
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Base lines first, then the description.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Key follows robyte_chip plus "_desc".
                    pTooltipComponents.add(Component.m_237115_("item.furyborn.robyte_chip_desc").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * Same as ROBYTE_CHIP except that STARRY is passed to m_41497_ and the tooltip key has the
     * _awaken suffix.
     */
    public static final RegistryObject<Item> ROBYTE_CHIP_AWAKEN = Furyborn.ITEMS.register("robyte_chip_awaken",
            () -> new Item(new Item.Properties().m_41497_(FuryBornRarities.STARRY)) {
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Base lines first, then the description.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Key follows robyte_chip_awaken plus "_desc".
                    pTooltipComponents.add(Component.m_237115_("item.furyborn.robyte_chip_awaken_desc").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * The entity type is handed over as FuryBornEntityTypes.ROBYTE itself, without .get(). This
     * fits ForgeSpawnEggItem's supplier parameter and leaves resolving the entity type until the
     * egg needs it. The two int literals fill the constructor's two color parameters.
     */
    public static final RegistryObject<Item> ROBYTE_SPAWN_EGG = Furyborn.ITEMS.register("robyte_spawn_egg",
            () -> new ForgeSpawnEggItem(FuryBornEntityTypes.ROBYTE, 0xF8F8FF, 0xFF0000, new Item.Properties()));
    /**
     * No anonymous override here, so any tooltip text comes from ItemBusterThrower itself. The
     * Properties chain passes STARRY to m_41497_ and 1 to m_41487_.
     */
    public static final RegistryObject<Item> BUSTER_THROWER = Furyborn.ITEMS.register("buster_thrower",
            () -> new ItemBusterThrower(new Item.Properties().m_41497_(FuryBornRarities.STARRY).m_41487_(1)));
    /**
     * Only m_41487_(1) is applied. No rarity is passed, so HaloOfExolumenItem gets the Properties
     * default for it.
     */
    public static final RegistryObject<Item> HALO_OF_EXOLUMEN = Furyborn.ITEMS.register("halo_of_exolumen",
            () -> new HaloOfExolumenItem(new Item.Properties().m_41487_(1)));
    /**
     * The anonymous subclass extends SunRaiserDriveItem rather than Item. The override therefore
     * layers a description on top of that class's own behavior instead of replacing it.
     */
    public static final RegistryObject<Item> SUNRAISER_DRIVE = Furyborn.ITEMS.register("sunraiser_drive",
            () -> new SunRaiserDriveItem(new Item.Properties().m_41497_(FuryBornRarities.STARRY).m_41487_(1)) {
                // Overrides m_7373_ only, so the rest of SunRaiserDriveItem's behavior is
                // untouched.
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Here super reaches SunRaiserDriveItem's version of m_7373_ if that class
                    // defines one, so its lines come first and the description follows.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Key follows sunraiser_drive plus "_desc".
                    pTooltipComponents.add(Component.m_237115_("item.furyborn.sunraiser_drive_desc").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * Built the same way as SUNRAISER_DRIVE, but on SystemXrossAliveItem: STARRY rarity, 1 passed
     * to m_41487_, and one added tooltip line.
     */
    public static final RegistryObject<Item> SYSTEM_XROSSALIVE = Furyborn.ITEMS.register("system_xrossalive",
            () -> new SystemXrossAliveItem(new Item.Properties().m_41497_(FuryBornRarities.STARRY).m_41487_(1)) {
                // Overrides m_7373_ only.
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Runs SystemXrossAliveItem's m_7373_ path before appending.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Key follows system_xrossalive plus "_desc".
                    pTooltipComponents.add(Component.m_237115_("item.furyborn.system_xrossalive_desc").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * A block item for EXOLUMEN_PORTAL. The block is fetched inside the lambda, so
     * FuryBornBlocks.EXOLUMEN_PORTAL must be registered before the item supplier runs.
     */
    public static final RegistryObject<Item> EXOLUMEN_PORTAL_ITEM = Furyborn.ITEMS.register("exolumen_portal",
            () -> new BlockItem(FuryBornBlocks.EXOLUMEN_PORTAL.get(), new Item.Properties().m_41497_(FuryBornRarities.STARRY)) {
                // Adds the description on top of the BlockItem behavior.
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Base lines first, then the description.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Uses the block. prefix.
                    pTooltipComponents.add(Component.m_237115_("block.furyborn.exolumen_portal_desc").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * The MEK_* entries that follow share one pattern: a BlockItem for the same-named block,
     * STARRY rarity, and one gray block.furyborn.<name>_desc line.
     */
    public static final RegistryObject<Item> MEK_DIRT = Furyborn.ITEMS.register("mek_dirt",
            () -> new BlockItem(FuryBornBlocks.MEK_DIRT.get(), new Item.Properties().m_41497_(FuryBornRarities.STARRY)) {
                // Overrides m_7373_ only.
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Base lines first, then the description.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Key follows mek_dirt plus "_desc".
                    pTooltipComponents.add(Component.m_237115_("block.furyborn.mek_dirt_desc").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * Same pattern as MEK_DIRT, for MEK_COBBLESTONE.
     */
    public static final RegistryObject<Item> MEK_COBBLESTONE = Furyborn.ITEMS.register("mek_cobblestone",
            () -> new BlockItem(FuryBornBlocks.MEK_COBBLESTONE.get(), new Item.Properties().m_41497_(FuryBornRarities.STARRY)) {
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Base lines first, then the description.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Key follows mek_cobblestone plus "_desc".
                    pTooltipComponents.add(Component.m_237115_("block.furyborn.mek_cobblestone_desc").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * This is a plain BlockItem, not DoubleHighBlockItem, so placement uses the single-block
     * BlockItem path; compare MEKA_SUNFLOWER below.
     */
    public static final RegistryObject<Item> MEK_TALL_GRASS = Furyborn.ITEMS.register("mek_tall_grass",
            () -> new BlockItem(FuryBornBlocks.MEK_TALL_GRASS.get(), new Item.Properties().m_41497_(FuryBornRarities.STARRY)) {
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Base lines first, then the description.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Key follows mek_tall_grass plus "_desc".
                    pTooltipComponents.add(Component.m_237115_("block.furyborn.mek_tall_grass_desc").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * Same pattern, for MEK_GRASS_BLOCK.
     */
    public static final RegistryObject<Item> MEK_GRASS_BLOCK = Furyborn.ITEMS.register("mek_grass_block",
            () -> new BlockItem(FuryBornBlocks.MEK_GRASS_BLOCK.get(), new Item.Properties().m_41497_(FuryBornRarities.STARRY)) {
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Base lines first, then the description.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Key follows mek_grass_block plus "_desc".
                    pTooltipComponents.add(Component.m_237115_("block.furyborn.mek_grass_block_desc").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * Same pattern, for PORTAL_FRAME_MEK. The field name puts mek last, as the registry name does.
     */
    public static final RegistryObject<Item> PORTAL_FRAME_MEK = Furyborn.ITEMS.register("portal_frame_mek",
            () -> new BlockItem(FuryBornBlocks.PORTAL_FRAME_MEK.get(), new Item.Properties().m_41497_(FuryBornRarities.STARRY)) {
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Base lines first, then the description.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Key follows portal_frame_mek plus "_desc".
                    pTooltipComponents.add(Component.m_237115_("block.furyborn.portal_frame_mek_desc").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * The field name ends in _ITEM, but the registry name is supercharged_coil_portal, and that
     * name is what the tooltip key follows.
     */
    public static final RegistryObject<Item> SUPERCHARGED_COIL_PORTAL_ITEM = Furyborn.ITEMS.register("supercharged_coil_portal",
            () -> new BlockItem(FuryBornBlocks.SUPERCHARGED_COIL_PORTAL.get(), new Item.Properties().m_41497_(FuryBornRarities.STARRY)) {
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Base lines first, then the description.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Uses the block. prefix with the registry name.
                    pTooltipComponents.add(Component.m_237115_("block.furyborn.supercharged_coil_portal_desc").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * A material-style Item with STARRY rarity and one description line, built like
     * ROBIT_DATA_MODEL.
     */
    public static final RegistryObject<Item> NANOCORE_INGOT = Furyborn.ITEMS.register("nanocore_ingot",
            () -> new Item(new Item.Properties().m_41497_(FuryBornRarities.STARRY)) {
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Base lines first, then the description.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Key follows nanocore_ingot plus "_desc".
                    pTooltipComponents.add(Component.m_237115_("item.furyborn.nanocore_ingot_desc").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * Same construction as NANOCORE_INGOT.
     */
    public static final RegistryObject<Item> RAW_NANOCORE = Furyborn.ITEMS.register("raw_nanocore",
            () -> new Item(new Item.Properties().m_41497_(FuryBornRarities.STARRY)) {
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Base lines first, then the description.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Key follows raw_nanocore plus "_desc".
                    pTooltipComponents.add(Component.m_237115_("item.furyborn.raw_nanocore_desc").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * A block item for NANOCORE_ORE. The registry name drops the _ITEM suffix.
     */
    public static final RegistryObject<Item> NANOCORE_ORE_ITEM = Furyborn.ITEMS.register("nanocore_ore",
            () -> new BlockItem(FuryBornBlocks.NANOCORE_ORE.get(), new Item.Properties().m_41497_(FuryBornRarities.STARRY)) {
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Base lines first, then the description.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Uses the block. prefix.
                    pTooltipComponents.add(Component.m_237115_("block.furyborn.nanocore_ore_desc").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * Uses RED_STARRY, like the NULL and ROBYTE data models.
     */
    public static final RegistryObject<Item> UNKNOWN_CIRCUIT = Furyborn.ITEMS.register("unknown_circuit",
            () -> new Item(new Item.Properties().m_41497_(FuryBornRarities.RED_STARRY)) {
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Base lines first, then the description.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Key follows unknown_circuit plus "_desc".
                    pTooltipComponents.add(Component.m_237115_("item.furyborn.unknown_circuit_desc").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * Uses DoubleHighBlockItem instead of BlockItem, so placing it goes through the vanilla
     * two-block-tall item logic rather than the single-block path used by the other block items.
     */
    public static final RegistryObject<Item> MEKA_SUNFLOWER = Furyborn.ITEMS.register("meka_sunflower",
            () -> new DoubleHighBlockItem(FuryBornBlocks.MEKA_SUNFLOWER.get(), new Item.Properties().m_41497_(FuryBornRarities.STARRY)) {
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Base lines first, then the description.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Key follows meka_sunflower plus "_desc".
                    pTooltipComponents.add(Component.m_237115_("block.furyborn.meka_sunflower_desc").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * Same construction as ROBYTE_SPAWN_EGG: the entity type is passed as a supplier for ROBIX,
     * with its own pair of color arguments.
     */
    public static final RegistryObject<Item> ROBIX_SPAWN_EGG = Furyborn.ITEMS.register("robix_spawn_egg",
            () -> new ForgeSpawnEggItem(FuryBornEntityTypes.ROBIX, 0x444444, 0xFF0000, new Item.Properties()));
    /**
     * The only entry in this file whose override appends two lines instead of one.
     */
    public static final RegistryObject<Item> EXOLUMEN_DATAMODEL = Furyborn.ITEMS.register("exolumen_datamodel",
            () -> new Item(new Item.Properties().m_41497_(FuryBornRarities.STARRY)) {
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Base lines first, then both description lines.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // The _desc1 line is added before _desc2, so the list shows them in that
                    // order.
                    pTooltipComponents.add(Component.m_237115_("item.furyborn.exolumen_datamodel_desc1").m_130940_(ChatFormatting.GRAY));
                    // The key has the suffix _desc2, not _desc, so the language file needs both
                    // numbered keys.
                    pTooltipComponents.add(Component.m_237115_("item.furyborn.exolumen_datamodel_desc2").m_130940_(ChatFormatting.GRAY));
                }
            });
    /**
     * An anonymous subclass of RoadBikeBitItem with STARRY rarity and 1 passed to m_41487_, like
     * SUNRAISER_DRIVE.
     */
    public static final RegistryObject<Item> ROADBIKE_BIT_ITEM = Furyborn.ITEMS.register("roadbike_bit",
            () -> new RoadBikeBitItem(new Item.Properties().m_41497_(FuryBornRarities.STARRY).m_41487_(1)) {
                // Overrides m_7373_ only.
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Runs RoadBikeBitItem's m_7373_ path before appending.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Key follows roadbike_bit plus "_desc".
                    pTooltipComponents.add(Component.m_237115_("item.furyborn.roadbike_bit_desc").m_130940_(ChatFormatting.GRAY));
                }
            });

    //盔甲
    public static final RegistryObject<Item> NANOCORE_HELMET_BASE = Furyborn.ITEMS.register(
            "nanocore_helmet_base",
            () -> new Item(new Item.Properties().m_41497_(FuryBornRarities.GRAY).m_41486_().m_41487_(1))
    );
    /**
     * Like NANOCORE_HELMET_BASE, each *_BASE entry is a plain Item: GRAY rarity, then m_41486_(),
     * then m_41487_(1). None of them has a tooltip override.
     */
    public static final RegistryObject<Item> NANOCORE_CHESTPLATE_BASE = Furyborn.ITEMS.register(
            "nanocore_chestplate_base",
            () -> new Item(new Item.Properties().m_41497_(FuryBornRarities.GRAY).m_41486_().m_41487_(1))
    );
    /**
     * Same construction as the other *_BASE entries.
     */
    public static final RegistryObject<Item> NANOCORE_LEGGINGS_BASE = Furyborn.ITEMS.register(
            "nanocore_leggings_base",
            () -> new Item(new Item.Properties().m_41497_(FuryBornRarities.GRAY).m_41486_().m_41487_(1))
    );
    /**
     * Same construction as the other *_BASE entries.
     */
    public static final RegistryObject<Item> NANOCORE_BOOTS_BASE = Furyborn.ITEMS.register(
            "nanocore_boots_base",
            () -> new Item(new Item.Properties().m_41497_(FuryBornRarities.GRAY).m_41486_().m_41487_(1))
    );
    /**
     * Typed RegistryObject<ItemNanoCoreArmor> rather than RegistryObject<Item>, so callers get the
     * armor subclass from get() without a cast.
     */
    public static final RegistryObject<ItemNanoCoreArmor> NANOCORE_HELMET = Furyborn.ITEMS.register(
            "nanocore_helmet",
            () -> new ItemNanoCoreArmor(ArmorItem.Type.HELMET, new Item.Properties().m_41497_(FuryBornRarities.STARRY).m_41486_())
    );
    /**
     * Differs from the helmet only in ArmorItem.Type.CHESTPLATE. The Properties chain calls
     * m_41486_() but not m_41487_, unlike the *_BASE entries.
     */
    public static final RegistryObject<ItemNanoCoreArmor> NANOCORE_CHESTPLATE = Furyborn.ITEMS.register(
            "nanocore_chestplate",
            () -> new ItemNanoCoreArmor(ArmorItem.Type.CHESTPLATE, new Item.Properties().m_41497_(FuryBornRarities.STARRY).m_41486_())
    );
    /**
     * Passes ArmorItem.Type.LEGGINGS. Otherwise it matches the other NANOCORE armor entries.
     */
    public static final RegistryObject<ItemNanoCoreArmor> NANOCORE_LEGGINGS = Furyborn.ITEMS.register(
            "nanocore_leggings",
            () -> new ItemNanoCoreArmor(ArmorItem.Type.LEGGINGS, new Item.Properties().m_41497_(FuryBornRarities.STARRY).m_41486_())
    );
    /**
     * Passes ArmorItem.Type.BOOTS. Otherwise it matches the other NANOCORE armor entries.
     */
    public static final RegistryObject<ItemNanoCoreArmor> NANOCORE_BOOTS = Furyborn.ITEMS.register(
            "nanocore_boots",
            () -> new ItemNanoCoreArmor(ArmorItem.Type.BOOTS, new Item.Properties().m_41497_(FuryBornRarities.STARRY).m_41486_())
    );

    //武器
    public static final RegistryObject<Item> NANOCORE_SWORD = Furyborn.ITEMS.register(
            "nanocore_sword",
            () -> new ItemNanoCoreSword(new Item.Properties().m_41497_(FuryBornRarities.STARRY).m_41486_().m_41487_(1))
    );

    //MEK-Modules
    public static final RegistryObject<Item> MODULE_FULL_COLOR_MODULATION_UNIT = Furyborn.ITEMS.register(
            "module_full_color_modulation_unit",
            () -> new ItemModule(FuryBornModules.FULL_COLOR_MODULATION_UNIT, new Item.Properties().m_41497_(FuryBornRarities.STARRY))
    );
    /**
     * Each module item wraps the FuryBornModules entry of the same name in Mekanism's ItemModule,
     * with STARRY rarity. The registry name is the module name with a module_ prefix.
     */
    public static final RegistryObject<Item> MODULE_ATTACK_REPRODUCTION_UNIT = Furyborn.ITEMS.register(
            "module_attack_reproduction_unit",
            () -> new ItemModule(FuryBornModules.ATTACK_REPRODUCTION_UNIT, new Item.Properties().m_41497_(FuryBornRarities.STARRY))
    );
    /**
     * Same construction, for SUN_RAISER_DRIVE_UNIT.
     */
    public static final RegistryObject<Item> MODULE_SUN_RAISER_DRIVE_UNIT = Furyborn.ITEMS.register(
            "module_sun_raiser_drive_unit",
            () -> new ItemModule(FuryBornModules.SUN_RAISER_DRIVE_UNIT, new Item.Properties().m_41497_(FuryBornRarities.STARRY))
    );
    /**
     * Same construction, for NANOCORE_REVIVE_UNIT.
     */
    public static final RegistryObject<Item> MODULE_NANOCORE_REVIVE_UNIT = Furyborn.ITEMS.register(
            "module_nanocore_revive_unit",
            () -> new ItemModule(FuryBornModules.NANOCORE_REVIVE_UNIT, new Item.Properties().m_41497_(FuryBornRarities.STARRY))
    );
    /**
     * Same construction, for NANOPOWERED_ADAPTER, the one nanopowered entry whose name does not
     * end in _unit.
     */
    public static final RegistryObject<Item> MODULE_NANOPOWERED_ADAPTER = Furyborn.ITEMS.register(
            "module_nanopowered_adapter",
            () -> new ItemModule(FuryBornModules.NANOPOWERED_ADAPTER, new Item.Properties().m_41497_(FuryBornRarities.STARRY))
    );
    /**
     * Same construction, for NANOPOWERED_ENERGY_UNIT.
     */
    public static final RegistryObject<Item> MODULE_NANOPOWERED_ENERGY_UNIT = Furyborn.ITEMS.register(
            "module_nanopowered_energy_unit",
            () -> new ItemModule(FuryBornModules.NANOPOWERED_ENERGY_UNIT, new Item.Properties().m_41497_(FuryBornRarities.STARRY))
    );
    /**
     * Same construction, for NANOPOWERED_FARMING_UNIT.
     */
    public static final RegistryObject<Item> MODULE_NANOPOWERED_FARMING_UNIT = Furyborn.ITEMS.register(
            "module_nanopowered_farming_unit",
            () -> new ItemModule(FuryBornModules.NANOPOWERED_FARMING_UNIT, new Item.Properties().m_41497_(FuryBornRarities.STARRY))
    );
    /**
     * Same construction, for NANOPOWERED_BLASTING_UNIT.
     */
    public static final RegistryObject<Item> MODULE_NANOPOWERED_BLASTING_UNIT = Furyborn.ITEMS.register(
            "module_nanopowered_blasting_unit",
            () -> new ItemModule(FuryBornModules.NANOPOWERED_BLASTING_UNIT, new Item.Properties().m_41497_(FuryBornRarities.STARRY))
    );
    /**
     * Same construction. The registry name keeps the full field name in lowercase.
     */
    public static final RegistryObject<Item> MODULE_NANOPOWERED_EXCAVATION_ESCALATION_UNIT = Furyborn.ITEMS.register(
            "module_nanopowered_excavation_escalation_unit",
            () -> new ItemModule(FuryBornModules.NANOPOWERED_EXCAVATION_ESCALATION_UNIT, new Item.Properties().m_41497_(FuryBornRarities.STARRY))
    );
    /**
     * Same construction, for NANOPOWERED_VEIN_MINING_UNIT.
     */
    public static final RegistryObject<Item> MODULE_NANOPOWERED_VEIN_MINING_UNIT = Furyborn.ITEMS.register(
            "module_nanopowered_vein_mining_unit",
            () -> new ItemModule(FuryBornModules.NANOPOWERED_VEIN_MINING_UNIT, new Item.Properties().m_41497_(FuryBornRarities.STARRY))
    );
    /**
     * Same construction, for NANOPOWERED_GRAVITATIONAL_MODULATING_UNIT.
     */
    public static final RegistryObject<Item> MODULE_NANOPOWERED_GRAVITATIONAL_MODULATING_UNIT = Furyborn.ITEMS.register(
            "module_nanopowered_gravitational_modulating_unit",
            () -> new ItemModule(FuryBornModules.NANOPOWERED_GRAVITATIONAL_MODULATING_UNIT, new Item.Properties().m_41497_(FuryBornRarities.STARRY))
    );
    /**
     * Same construction, for NANOPOWERED_HYDRAULIC_PROPULSION_UNIT.
     */
    public static final RegistryObject<Item> MODULE_NANOPOWERED_HYDRAULIC_PROPULSION_UNIT = Furyborn.ITEMS.register(
            "module_nanopowered_hydraulic_propulsion_unit",
            () -> new ItemModule(FuryBornModules.NANOPOWERED_HYDRAULIC_PROPULSION_UNIT, new Item.Properties().m_41497_(FuryBornRarities.STARRY))
    );
    /**
     * Same construction, for NANOPOWERED_LOCOMOTIVE_BOOSTING_UNIT.
     */
    public static final RegistryObject<Item> MODULE_NANOPOWERED_LOCOMOTIVE_BOOSTING_UNIT = Furyborn.ITEMS.register(
            "module_nanopowered_locomotive_boosting_unit",
            () -> new ItemModule(FuryBornModules.NANOPOWERED_LOCOMOTIVE_BOOSTING_UNIT, new Item.Properties().m_41497_(FuryBornRarities.STARRY))
    );
    /**
     * Same construction, for NANOPOWERED_ATTACK_AMPLIFICATION_UNIT.
     */
    public static final RegistryObject<Item> MODULE_NANOPOWERED_ATTACK_AMPLIFICATION_UNIT = Furyborn.ITEMS.register(
            "module_nanopowered_attack_amplification_unit",
            () -> new ItemModule(FuryBornModules.NANOPOWERED_ATTACK_AMPLIFICATION_UNIT, new Item.Properties().m_41497_(FuryBornRarities.STARRY))
    );

    //Blocks
    public static final RegistryObject<Item> CRYSTAL_BLOCK_ITEM = Furyborn.ITEMS.register("crystal",
            () -> new BlockItem(FuryBornBlocks.CRYSTAL_BLOCK.get(), new Item.Properties()));

    /**
     * From here, many block items use bare Properties with no rarity and no tooltip override, so
     * they show only what BlockItem provides.
     */
    public static final RegistryObject<Item> SUNRAISE_LIGHT_ITEM = Furyborn.ITEMS.register("sunraise_light",
            () -> new BlockItem(FuryBornBlocks.SUNRAISE_LIGHT.get(), new Item.Properties()));
    /**
     * Registry name rotten_bluemetal_panel, for the ROTTEN_BLUEMETAL_PANEL block.
     */
    public static final RegistryObject<Item> ROTTEN_BLUEMETAL_PANEL_ITEM = Furyborn.ITEMS.register("rotten_bluemetal_panel",
            () -> new BlockItem(FuryBornBlocks.ROTTEN_BLUEMETAL_PANEL.get(), new Item.Properties()));
    /**
     * Plain panel variant, with bare Properties.
     */
    public static final RegistryObject<Item> BLUEMETAL_PANEL_ITEM = Furyborn.ITEMS.register("bluemetal_panel",
            () -> new BlockItem(FuryBornBlocks.BLUEMETAL_PANEL.get(), new Item.Properties()));
    /**
     * The doubled ROTTENROTTEN prefix is carried into the registry name as written.
     */
    public static final RegistryObject<Item> ROTTENROTTEN_BLUEMETAL_PANEL_ITEM = Furyborn.ITEMS.register("rottenrotten_bluemetal_panel",
            () -> new BlockItem(FuryBornBlocks.ROTTENROTTEN_BLUEMETAL_PANEL.get(), new Item.Properties()));
    /**
     * Plain BlockItem, with bare Properties.
     */
    public static final RegistryObject<Item> STAR_TAINTED_BLOCK_ITEM = Furyborn.ITEMS.register("star_tainted_block",
            () -> new BlockItem(FuryBornBlocks.STAR_TAINTED_BLOCK.get(), new Item.Properties()));
    /**
     * Plain BlockItem for RADI_WARN_BLOCK.
     */
    public static final RegistryObject<Item> RADI_WARN_BLOCK_ITEM = Furyborn.ITEMS.register("radi_warn_block",
            () -> new BlockItem(FuryBornBlocks.RADI_WARN_BLOCK.get(), new Item.Properties()));
    /**
     * Plain BlockItem for ELECTRO_WARN_BLOCK.
     */
    public static final RegistryObject<Item> ELECTRO_WARN_BLOCK_ITEM = Furyborn.ITEMS.register("electro_warn_block",
            () -> new BlockItem(FuryBornBlocks.ELECTRO_WARN_BLOCK.get(), new Item.Properties()));

    /**
     * The ten casing entries use InlineCasingBlockItem instead of BlockItem, each paired with the
     * same-named FuryBornBlocks casing block.
     */
    public static final RegistryObject<Item> INLINE_CASING_ITEM = Furyborn.ITEMS.register("inline_casing",
            () -> new InlineCasingBlockItem(FuryBornBlocks.INLINE_CASING.get(), new Item.Properties()));
    /**
     * Same construction, for INLINE_CASING_ALL.
     */
    public static final RegistryObject<Item> INLINE_CASING_ALL_ITEM = Furyborn.ITEMS.register("inline_casing_all",
            () -> new InlineCasingBlockItem(FuryBornBlocks.INLINE_CASING_ALL.get(), new Item.Properties()));
    /**
     * Same construction, for INLINE_CASING_CIRCLE.
     */
    public static final RegistryObject<Item> INLINE_CASING_CIRCLE_ITEM = Furyborn.ITEMS.register("inline_casing_circle",
            () -> new InlineCasingBlockItem(FuryBornBlocks.INLINE_CASING_CIRCLE.get(), new Item.Properties()));
    /**
     * Same construction, for INLINE_CASING_CONC_CIRCLES.
     */
    public static final RegistryObject<Item> INLINE_CASING_CONC_CIRCLES_ITEM = Furyborn.ITEMS.register("inline_casing_conc_circles",
            () -> new InlineCasingBlockItem(FuryBornBlocks.INLINE_CASING_CONC_CIRCLES.get(), new Item.Properties()));
    /**
     * Same construction, for INLINE_CASING_CROSS.
     */
    public static final RegistryObject<Item> INLINE_CASING_CROSS_ITEM = Furyborn.ITEMS.register("inline_casing_cross",
            () -> new InlineCasingBlockItem(FuryBornBlocks.INLINE_CASING_CROSS.get(), new Item.Properties()));
    /**
     * Same construction, for INLINE_CASING_CYBER.
     */
    public static final RegistryObject<Item> INLINE_CASING_CYBER_ITEM = Furyborn.ITEMS.register("inline_casing_cyber",
            () -> new InlineCasingBlockItem(FuryBornBlocks.INLINE_CASING_CYBER.get(), new Item.Properties()));
    /**
     * Same construction, for INLINE_CASING_EXCLAMATION.
     */
    public static final RegistryObject<Item> INLINE_CASING_EXCLAMATION_ITEM = Furyborn.ITEMS.register("inline_casing_exclamation",
            () -> new InlineCasingBlockItem(FuryBornBlocks.INLINE_CASING_EXCLAMATION.get(), new Item.Properties()));
    /**
     * Same construction, for INLINE_CASING_HORIZONTAL.
     */
    public static final RegistryObject<Item> INLINE_CASING_HORIZONTAL_ITEM = Furyborn.ITEMS.register("inline_casing_horizontal",
            () -> new InlineCasingBlockItem(FuryBornBlocks.INLINE_CASING_HORIZONTAL.get(), new Item.Properties()));
    /**
     * Same construction, for INLINE_CASING_QUESTION.
     */
    public static final RegistryObject<Item> INLINE_CASING_QUESTION_ITEM = Furyborn.ITEMS.register("inline_casing_question",
            () -> new InlineCasingBlockItem(FuryBornBlocks.INLINE_CASING_QUESTION.get(), new Item.Properties()));
    /**
     * Same construction, for INLINE_CASING_WAA.
     */
    public static final RegistryObject<Item> INLINE_CASING_WAA_ITEM = Furyborn.ITEMS.register("inline_casing_waa",
            () -> new InlineCasingBlockItem(FuryBornBlocks.INLINE_CASING_WAA.get(), new Item.Properties()));

    /**
     * Holds the ten RegistryObject handles, not the items, so it can be built at class load before
     * any supplier runs. List.of makes it immutable and fixes the order shown. It must stay below
     * the fields it names, because the compiler rejects forward references by simple name in
     * static initializers.
     */
    public static final List<RegistryObject<Item>> INLINE_CASING_ITEMS = List.of(INLINE_CASING_ITEM, INLINE_CASING_ALL_ITEM,
            INLINE_CASING_CIRCLE_ITEM, INLINE_CASING_CONC_CIRCLES_ITEM,
            INLINE_CASING_CROSS_ITEM, INLINE_CASING_CYBER_ITEM,
            INLINE_CASING_EXCLAMATION_ITEM, INLINE_CASING_HORIZONTAL_ITEM,
            INLINE_CASING_QUESTION_ITEM, INLINE_CASING_WAA_ITEM);

    /**
     * Plain BlockItem, bare Properties.
     */
    public static final RegistryObject<Item> SUNRAISE_MECH_ITEM = Furyborn.ITEMS.register("sunraise_mech",
            () -> new BlockItem(FuryBornBlocks.SUNRAISE_MECH.get(), new Item.Properties()));
    /**
     * Plain BlockItem, bare Properties.
     */
    public static final RegistryObject<Item> PERFECT_MECH_ITEM = Furyborn.ITEMS.register("perfect_mech",
            () -> new BlockItem(FuryBornBlocks.PERFECT_MECH.get(), new Item.Properties()));
    /**
     * Plain BlockItem, bare Properties.
     */
    public static final RegistryObject<Item> ROBIT_CAMERA_ITEM = Furyborn.ITEMS.register("robit_camera",
            () -> new BlockItem(FuryBornBlocks.ROBIT_CAMERA.get(), new Item.Properties()));

    /**
     * The BROKEN_* entries that follow are all plain BlockItems with bare Properties, each for the
     * same-named FuryBornBlocks entry.
     */
    public static final RegistryObject<Item> BROKEN_FISSION_CASING = Furyborn.ITEMS.register("broken_fission_casing",
            () -> new BlockItem(FuryBornBlocks.BROKEN_FISSION_CASING.get(), new Item.Properties()));
    public static final RegistryObject<Item> BROKEN_FISSION_LOGIC_ADAPTER = Furyborn.ITEMS.register("broken_fission_logic_adapter",
            () -> new BlockItem(FuryBornBlocks.BROKEN_FISSION_LOGIC_ADAPTER.get(), new Item.Properties()));
    public static final RegistryObject<Item> BROKEN_FISSION_PORT = Furyborn.ITEMS.register("broken_fission_port",
            () -> new BlockItem(FuryBornBlocks.BROKEN_FISSION_PORT.get(), new Item.Properties()));
    /**
     * Same construction, for BROKEN_FUSION_CONTROLLER.
     */
    public static final RegistryObject<Item> BROKEN_FUSION_CONTROLLER = Furyborn.ITEMS.register("broken_fusion_controller",
            () -> new BlockItem(FuryBornBlocks.BROKEN_FUSION_CONTROLLER.get(), new Item.Properties()));
    public static final RegistryObject<Item> BROKEN_FUSION_FRAME = Furyborn.ITEMS.register("broken_fusion_frame",
            () -> new BlockItem(FuryBornBlocks.BROKEN_FUSION_FRAME.get(), new Item.Properties()));
    public static final RegistryObject<Item> BROKEN_FUSION_LOGIC_ADAPTER = Furyborn.ITEMS.register("broken_fusion_logic_adapter",
            () -> new BlockItem(FuryBornBlocks.BROKEN_FUSION_LOGIC_ADAPTER.get(), new Item.Properties()));
    public static final RegistryObject<Item> BROKEN_FUSION_PORT = Furyborn.ITEMS.register("broken_fusion_port",
            () -> new BlockItem(FuryBornBlocks.BROKEN_FUSION_PORT.get(), new Item.Properties()));
    /**
     * Same construction, for BROKEN_FISSION_FUEL_ASSEMBLY.
     */
    public static final RegistryObject<Item> BROKEN_FISSION_FUEL_ASSEMBLY = Furyborn.ITEMS.register("broken_fission_fuel_assembly",
            () -> new BlockItem(FuryBornBlocks.BROKEN_FISSION_FUEL_ASSEMBLY.get(), new Item.Properties()));
    public static final RegistryObject<Item> BROKEN_CONTROL_ROD_ASSEMBLY = Furyborn.ITEMS.register("broken_control_rod_assembly",
            () -> new BlockItem(FuryBornBlocks.BROKEN_CONTROL_ROD_ASSEMBLY.get(), new Item.Properties()));
    /**
     * Same construction, for BROKEN_STRUCTURAL_GLASS.
     */
    public static final RegistryObject<Item> BROKEN_STRUCTURAL_GLASS = Furyborn.ITEMS.register("broken_structural_glass",
            () -> new BlockItem(FuryBornBlocks.BROKEN_STRUCTURAL_GLASS.get(), new Item.Properties()));
    public static final RegistryObject<Item> BROKEN_REACTOR_GLASS = Furyborn.ITEMS.register("broken_reactor_glass",
            () -> new BlockItem(FuryBornBlocks.BROKEN_REACTOR_GLASS.get(), new Item.Properties()));

    /**
     * The FAKE_* entries mirror the BROKEN_* set name for name, with the same plain BlockItem
     * construction.
     */
    public static final RegistryObject<Item> FAKE_FISSION_CASING = Furyborn.ITEMS.register("fake_fission_casing",
            () -> new BlockItem(FuryBornBlocks.FAKE_FISSION_CASING.get(), new Item.Properties()));
    public static final RegistryObject<Item> FAKE_FISSION_LOGIC_ADAPTER = Furyborn.ITEMS.register("fake_fission_logic_adapter",
            () -> new BlockItem(FuryBornBlocks.FAKE_FISSION_LOGIC_ADAPTER.get(), new Item.Properties()));
    public static final RegistryObject<Item> FAKE_FISSION_PORT = Furyborn.ITEMS.register("fake_fission_port",
            () -> new BlockItem(FuryBornBlocks.FAKE_FISSION_PORT.get(), new Item.Properties()));
    /**
     * Same construction, for FAKE_FUSION_CONTROLLER.
     */
    public static final RegistryObject<Item> FAKE_FUSION_CONTROLLER = Furyborn.ITEMS.register("fake_fusion_controller",
            () -> new BlockItem(FuryBornBlocks.FAKE_FUSION_CONTROLLER.get(), new Item.Properties()));
    public static final RegistryObject<Item> FAKE_FUSION_FRAME = Furyborn.ITEMS.register("fake_fusion_frame",
            () -> new BlockItem(FuryBornBlocks.FAKE_FUSION_FRAME.get(), new Item.Properties()));
    public static final RegistryObject<Item> FAKE_FUSION_LOGIC_ADAPTER = Furyborn.ITEMS.register("fake_fusion_logic_adapter",
            () -> new BlockItem(FuryBornBlocks.FAKE_FUSION_LOGIC_ADAPTER.get(), new Item.Properties()));
    public static final RegistryObject<Item> FAKE_FUSION_PORT = Furyborn.ITEMS.register("fake_fusion_port",
            () -> new BlockItem(FuryBornBlocks.FAKE_FUSION_PORT.get(), new Item.Properties()));
    /**
     * Same construction, for FAKE_FISSION_FUEL_ASSEMBLY.
     */
    public static final RegistryObject<Item> FAKE_FISSION_FUEL_ASSEMBLY = Furyborn.ITEMS.register("fake_fission_fuel_assembly",
            () -> new BlockItem(FuryBornBlocks.FAKE_FISSION_FUEL_ASSEMBLY.get(), new Item.Properties()));
    public static final RegistryObject<Item> FAKE_CONTROL_ROD_ASSEMBLY = Furyborn.ITEMS.register("fake_control_rod_assembly",
            () -> new BlockItem(FuryBornBlocks.FAKE_CONTROL_ROD_ASSEMBLY.get(), new Item.Properties()));
    public static final RegistryObject<Item> FAKE_STRUCTURAL_GLASS = Furyborn.ITEMS.register("fake_structural_glass",
            () -> new BlockItem(FuryBornBlocks.FAKE_STRUCTURAL_GLASS.get(), new Item.Properties()));
    /**
     * Same construction, for FAKE_REACTOR_GLASS.
     */
    public static final RegistryObject<Item> FAKE_REACTOR_GLASS = Furyborn.ITEMS.register("fake_reactor_glass",
            () -> new BlockItem(FuryBornBlocks.FAKE_REACTOR_GLASS.get(), new Item.Properties()));

    /**
     * Returns to the described block item pattern: STARRY rarity and one gray block. line.
     */
    public static final RegistryObject<Item> FUSION_PROJECTOR_ITEM = Furyborn.ITEMS.register("fusion_projector",
            () -> new BlockItem(FuryBornBlocks.FUSION_PROJECTOR.get(), new Item.Properties().m_41497_(FuryBornRarities.STARRY)) {
                // Overrides m_7373_ only.
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Base lines first, then the description.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Key follows fusion_projector plus "_desc".
                    pTooltipComponents.add(Component.m_237115_("block.furyborn.fusion_projector_desc").m_130940_(ChatFormatting.GRAY));
                }
            });

    /**
     * Same described block item pattern, for ZODIAC_INFUSION_FORGE.
     */
    public static final RegistryObject<Item> ZODIAC_INFUSION_FORGE_ITEM = Furyborn.ITEMS.register("zodiac_infusion_forge",
            () -> new BlockItem(FuryBornBlocks.ZODIAC_INFUSION_FORGE.get(), new Item.Properties().m_41497_(FuryBornRarities.STARRY)) {
                // Overrides m_7373_ only.
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Base lines first, then the description.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Key follows zodiac_infusion_forge plus "_desc".
                    pTooltipComponents.add(Component.m_237115_("block.furyborn.zodiac_infusion_forge_desc").m_130940_(ChatFormatting.GRAY));
                }
            });

    /**
     * A custom item with no override here. STARRY is passed to m_41497_ and 1 to m_41487_.
     */
    public static final RegistryObject<Item> ZODIAC_CONSTELLATION = Furyborn.ITEMS.register("zodiac_constellation",
            () -> new ZodiacConstellationItem(new Item.Properties().m_41497_(FuryBornRarities.STARRY).m_41487_(1)));

    /**
     * The ZODIAC_*_CONTAINER and crafting table items carry STARRY rarity but no tooltip override.
     */
    public static final RegistryObject<Item> ZODIAC_ITEM_CONTAINER_ITEM = Furyborn.ITEMS.register("zodiac_item_container",
            () -> new BlockItem(FuryBornBlocks.ZODIAC_ITEM_CONTAINER.get(), new Item.Properties().m_41497_(FuryBornRarities.STARRY)));
    /**
     * Same construction, for ZODIAC_CRAFTING_TABLE.
     */
    public static final RegistryObject<Item> ZODIAC_CRAFTING_TABLE_ITEM = Furyborn.ITEMS.register("zodiac_crafting_table",
            () -> new BlockItem(FuryBornBlocks.ZODIAC_CRAFTING_TABLE.get(), new Item.Properties().m_41497_(FuryBornRarities.STARRY)));
    /**
     * Same construction, for ZODIAC_ENERGY_CONTAINER.
     */
    public static final RegistryObject<Item> ZODIAC_ENERGY_CONTAINER_ITEM = Furyborn.ITEMS.register("zodiac_energy_container",
            () -> new BlockItem(FuryBornBlocks.ZODIAC_ENERGY_CONTAINER.get(), new Item.Properties().m_41497_(FuryBornRarities.STARRY)));
    /**
     * Same construction, for ZODIAC_FLUID_CONTAINER.
     */
    public static final RegistryObject<Item> ZODIAC_FLUID_CONTAINER_ITEM = Furyborn.ITEMS.register("zodiac_fluid_container",
            () -> new BlockItem(FuryBornBlocks.ZODIAC_FLUID_CONTAINER.get(), new Item.Properties().m_41497_(FuryBornRarities.STARRY)));
    /**
     * Same construction, for ZODIAC_GAS_CONTAINER.
     */
    public static final RegistryObject<Item> ZODIAC_GAS_CONTAINER_ITEM = Furyborn.ITEMS.register("zodiac_gas_container",
            () -> new BlockItem(FuryBornBlocks.ZODIAC_GAS_CONTAINER.get(), new Item.Properties().m_41497_(FuryBornRarities.STARRY)));

    /**
     * Described block item for UNIVERSAL_BED. It is a plain BlockItem, not DoubleHighBlockItem.
     */
    public static final RegistryObject<Item> UNIVERSAL_BED = Furyborn.ITEMS.register("universal_bed",
            () -> new BlockItem(FuryBornBlocks.UNIVERSAL_BED.get(), new Item.Properties().m_41497_(FuryBornRarities.STARRY)) {
                // Overrides m_7373_ only.
                @Override
                public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Base lines first, then the description.
                    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
                    // Key follows universal_bed plus "_desc".
                    pTooltipComponents.add(Component.m_237115_("block.furyborn.universal_bed_desc").m_130940_(ChatFormatting.GRAY));
                }
            });

    /**
     * Plain BlockItem with bare Properties, the last entry in declaration order.
     */
    public static final RegistryObject<Item> HCRS_PLATING = Furyborn.ITEMS.register("hcrs_plating",
            () -> new BlockItem(FuryBornBlocks.HCRS_PLATING.get(), new Item.Properties()));

    public static void register(IEventBus eventBus) {
    }

    /**
     * Null means the list has not been built. Once assigned, it is returned as is, so entries that
     * become present after the first getAllItems call never show up in it.
     */
    private static List<Item> cachedAllItems = null;

    /**
     * 获取所有已注册的物品（Item）的不可修改列表。
     * <p>
     * 此方法通过缓存机制优化重复调用的性能。首次调用时，
     * 会从 {@link RegistryObject} 中筛选出所有已正确注册的物品，
     * 并将其封装为不可修改的列表以供后续使用。
     *
     * @return 所有已正确注册的物品集合（不可修改）
     */
    public static List<Item> getAllItems() {
        // When the field is null, the ITEMS entries are streamed, those with isPresent false are
        // dropped, the rest are unwrapped with get and gathered into a new ArrayList by the
        // three-argument collect, then wrapped, stored and returned. For example, if 150 entries
        // exist and 148 are present, the first call returns 148 items and later calls return that
        // same object. An empty result is still non-null, so it is cached as well.
        return cachedAllItems == null ?
                cachedAllItems = Collections.unmodifiableList(
                        Furyborn.ITEMS.getEntries().stream()
                                .filter(RegistryObject::isPresent)
                                .map(RegistryObject::get)
                                .collect(ArrayList::new, List::add, List::addAll)
                ) : cachedAllItems;
    }
}
