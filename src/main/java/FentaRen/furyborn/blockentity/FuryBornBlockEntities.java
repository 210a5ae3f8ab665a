/*
 * Registers the mod's block entity types through a Forge DeferredRegister, pairing each type's
 * constructor with the block or blocks it is built for. The suppliers run only when the registry
 * event fires, so the FuryBornBlocks RegistryObjects are read after blocks exist rather than at
 * class load. The register has to be attached to the mod event bus for any entry to be created.
 * The client event class hands several of these types to their renderers.
 */
package FentaRen.furyborn.blockentity;

import FentaRen.furyborn.Furyborn;
import FentaRen.furyborn.block.FuryBornBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FuryBornBlockEntities {
    /**
     * Entries are keyed by the mod id plus the string given to register, and that string, not the
     * field name, is the id used in saved data.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, Furyborn.MODID);

    /**
     * The item container and crafting table types are both given ZodiacProjectorRenderer on the
     * client, so what either block entity exposes to that renderer has to stay compatible.
     */
    public static final RegistryObject<BlockEntityType<ZodiacItemContainerBlockEntity>> ZODIAC_ITEM_CONTAINER = BLOCK_ENTITIES.register("zodiac_item_container",
            () -> BlockEntityType.Builder.m_155273_(ZodiacItemContainerBlockEntity::new, FuryBornBlocks.ZODIAC_ITEM_CONTAINER.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ZodiacCraftingTableBlockEntity>> ZODIAC_CRAFTING_TABLE = BLOCK_ENTITIES.register("zodiac_crafting_table",
            () -> BlockEntityType.Builder.m_155273_(ZodiacCraftingTableBlockEntity::new, FuryBornBlocks.ZODIAC_CRAFTING_TABLE.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ZodiacInfusionForgeBlockEntity>> ZODIAC_INFUSION_FORGE = BLOCK_ENTITIES.register("zodiac_infusion_forge",
            () -> BlockEntityType.Builder.m_155273_(ZodiacInfusionForgeBlockEntity::new, FuryBornBlocks.ZODIAC_INFUSION_FORGE.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ZodiacEnergyContainerBlockEntity>> ZODIAC_ENERGY_CONTAINER = BLOCK_ENTITIES.register("zodiac_energy_container",
            () -> BlockEntityType.Builder.m_155273_(ZodiacEnergyContainerBlockEntity::new, FuryBornBlocks.ZODIAC_ENERGY_CONTAINER.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ZodiacFluidContainerBlockEntity>> ZODIAC_FLUID_CONTAINER = BLOCK_ENTITIES.register("zodiac_fluid_container",
            () -> BlockEntityType.Builder.m_155273_(ZodiacFluidContainerBlockEntity::new, FuryBornBlocks.ZODIAC_FLUID_CONTAINER.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ZodiacGasContainerBlockEntity>> ZODIAC_GAS_CONTAINER = BLOCK_ENTITIES.register("zodiac_gas_container",
            () -> BlockEntityType.Builder.m_155273_(ZodiacGasContainerBlockEntity::new, FuryBornBlocks.ZODIAC_GAS_CONTAINER.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<FusionProjectorBlockEntity>> FUSION_PROJECTOR = BLOCK_ENTITIES.register("fusion_projector",
            () -> BlockEntityType.Builder.m_155273_(FusionProjectorBlockEntity::new, FuryBornBlocks.FUSION_PROJECTOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<HaloProjectorBlockEntity>> HALO_PROJECTOR = BLOCK_ENTITIES.register("halo_projector",
            () -> BlockEntityType.Builder.m_155273_(HaloProjectorBlockEntity::new, FuryBornBlocks.HALO_PROJECTOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<UniversalBedBlockEntity>> UNIVERSAL_BED = BLOCK_ENTITIES.register("universal_bed",
            () -> BlockEntityType.Builder.m_155273_(UniversalBedBlockEntity::new, FuryBornBlocks.UNIVERSAL_BED.get()).m_58966_(null));
    /**
     * The id here is portal_frame_mek while the field is PORTAL_FRAME, and changing the string
     * changes the id that worlds store.
     */
    public static final RegistryObject<BlockEntityType<PortalFrameBlockEntity>> PORTAL_FRAME = BLOCK_ENTITIES.register("portal_frame_mek",
            () -> BlockEntityType.Builder.m_155273_(PortalFrameBlockEntity::new, FuryBornBlocks.PORTAL_FRAME_MEK.get()).m_58966_(null));
    /**
     * One type serves all ten inline casing blocks, so every variant gets an
     * InlineCasingBlockEntity and the single InlineCasingRenderer registered for INLINE_CASING
     * draws them all. A new variant has to be added to this list to share the type.
     */
    public static final RegistryObject<BlockEntityType<InlineCasingBlockEntity>> INLINE_CASING = BLOCK_ENTITIES.register("inline_casing",
            () -> BlockEntityType.Builder.m_155273_(InlineCasingBlockEntity::new, FuryBornBlocks.INLINE_CASING.get(),
                    FuryBornBlocks.INLINE_CASING_ALL.get(), FuryBornBlocks.INLINE_CASING_CIRCLE.get(), FuryBornBlocks.INLINE_CASING_CONC_CIRCLES.get(),
                    FuryBornBlocks.INLINE_CASING_CROSS.get(), FuryBornBlocks.INLINE_CASING_CYBER.get(), FuryBornBlocks.INLINE_CASING_EXCLAMATION.get(),
                    FuryBornBlocks.INLINE_CASING_HORIZONTAL.get(), FuryBornBlocks.INLINE_CASING_QUESTION.get(), FuryBornBlocks.INLINE_CASING_WAA.get()).m_58966_(null));
}
