/*
 * Declares the mod's block register and all its blocks, each as a lazily built entry. The
 * suppliers run only when Forge fires block registration, after the mod constructor has attached
 * BLOCKS to the mod bus. Machine blocks take zodiac() properties and a block-entity type supplier,
 * most structural and decorative blocks share metal(), and a few build their own properties
 * inline. Each RegistryObject field resolves to its built block only after registration, so
 * calling get() earlier fails.
 */
package FentaRen.furyborn.block;

import FentaRen.furyborn.Furyborn;
import FentaRen.furyborn.blockentity.FuryBornBlockEntities;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FuryBornBlocks {
    /**
     * The string given to each register call is the registry path, and it can differ from the
     * field name: T_SUPER_BLOCK is "t_supercomputer" and CRYSTAL_BLOCK is "crystal". Lookups by id
     * must use the string.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, Furyborn.MODID);

    /**
     * The block-entity type goes in as a RegistryObject supplier rather than a resolved type.
     * ZodiacMachineBlock calls get() only when it creates a block entity, which is after
     * block-entity types are registered.
     */
    public static final RegistryObject<Block> ZODIAC_ITEM_CONTAINER = BLOCKS.register("zodiac_item_container",
            () -> new ZodiacMachineBlock(zodiac(), FuryBornBlockEntities.ZODIAC_ITEM_CONTAINER));
    /**
     * All six zodiac machines share ZodiacMachineBlock. What each one does comes entirely from the
     * block-entity type passed beside it.
     */
    public static final RegistryObject<Block> ZODIAC_CRAFTING_TABLE = BLOCKS.register("zodiac_crafting_table",
            () -> new ZodiacMachineBlock(zodiac(), FuryBornBlockEntities.ZODIAC_CRAFTING_TABLE));
    public static final RegistryObject<Block> ZODIAC_INFUSION_FORGE = BLOCKS.register("zodiac_infusion_forge",
            () -> new ZodiacMachineBlock(zodiac(), FuryBornBlockEntities.ZODIAC_INFUSION_FORGE));
    public static final RegistryObject<Block> ZODIAC_ENERGY_CONTAINER = BLOCKS.register("zodiac_energy_container",
            () -> new ZodiacMachineBlock(zodiac(), FuryBornBlockEntities.ZODIAC_ENERGY_CONTAINER));
    public static final RegistryObject<Block> ZODIAC_FLUID_CONTAINER = BLOCKS.register("zodiac_fluid_container",
            () -> new ZodiacMachineBlock(zodiac(), FuryBornBlockEntities.ZODIAC_FLUID_CONTAINER));
    public static final RegistryObject<Block> ZODIAC_GAS_CONTAINER = BLOCKS.register("zodiac_gas_container",
            () -> new ZodiacMachineBlock(zodiac(), FuryBornBlockEntities.ZODIAC_GAS_CONTAINER));

    /**
     * The field name and the registry path differ here: the block is registered as
     * "t_supercomputer".
     */
    public static final RegistryObject<Block> T_SUPER_BLOCK = BLOCKS.register("t_supercomputer",
            () -> new SuperComputerBlock(metal()));
    /**
     * The two projectors start from metal() and chain one extra property call. Because metal()
     * builds a fresh Properties each time, that call affects only these blocks.
     */
    public static final RegistryObject<Block> FUSION_PROJECTOR = BLOCKS.register("fusion_projector",
            () -> new FusionProjectorBlock(metal().m_60955_()));
    public static final RegistryObject<Block> HALO_PROJECTOR = BLOCKS.register("halo_projector",
            () -> new HaloProjectorBlock(metal().m_60955_()));
    /**
     * The bed does not use metal(). Its properties and strength value are built inline, and its
     * colour is fixed to white.
     */
    public static final RegistryObject<Block> UNIVERSAL_BED = BLOCKS.register("universal_bed",
            () -> new UniversalBedBlock(DyeColor.WHITE, BlockBehaviour.Properties.m_284310_().m_60978_(0.2F).m_60955_()));
    /**
     * Frame block for the Exolumen portal. ExolumenPortalBlock.destroyAllConnectedPortals begins
     * its flood fill from a frame position.
     */
    public static final RegistryObject<Block> PORTAL_FRAME_MEK = BLOCKS.register("portal_frame_mek",
            () -> new PortalFrameBlock(metal()));
    /**
     * Only blocks created as ExolumenPortalBlock pass the instanceof test in
     * destroyAllConnectedPortals, so this entry is what that flood fill clears. Its properties are
     * built inline with their own strength pair.
     */
    public static final RegistryObject<Block> EXOLUMEN_PORTAL = BLOCKS.register("exolumen_portal",
            () -> new ExolumenPortalBlock(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 3600000.0F).m_60955_()));
    /**
     * The name argument must equal the registry path. InlineCasingBlock builds its block/<name>
     * and block/<name>_mask model locations from it, so a mismatch points the block at another
     * block's models.
     */
    public static final RegistryObject<Block> INLINE_CASING = BLOCKS.register("inline_casing",
            () -> new InlineCasingBlock(metal(), "inline_casing"));
    public static final RegistryObject<Block> INLINE_CASING_ALL = BLOCKS.register("inline_casing_all",
            () -> new InlineCasingBlock(metal(), "inline_casing_all"));
    public static final RegistryObject<Block> INLINE_CASING_CIRCLE = BLOCKS.register("inline_casing_circle",
            () -> new InlineCasingBlock(metal(), "inline_casing_circle"));
    public static final RegistryObject<Block> INLINE_CASING_CONC_CIRCLES = BLOCKS.register("inline_casing_conc_circles",
            () -> new InlineCasingBlock(metal(), "inline_casing_conc_circles"));
    public static final RegistryObject<Block> INLINE_CASING_CROSS = BLOCKS.register("inline_casing_cross",
            () -> new InlineCasingBlock(metal(), "inline_casing_cross"));
    public static final RegistryObject<Block> INLINE_CASING_CYBER = BLOCKS.register("inline_casing_cyber",
            () -> new InlineCasingBlock(metal(), "inline_casing_cyber"));
    public static final RegistryObject<Block> INLINE_CASING_EXCLAMATION = BLOCKS.register("inline_casing_exclamation",
            () -> new InlineCasingBlock(metal(), "inline_casing_exclamation"));
    public static final RegistryObject<Block> INLINE_CASING_HORIZONTAL = BLOCKS.register("inline_casing_horizontal",
            () -> new InlineCasingBlock(metal(), "inline_casing_horizontal"));
    public static final RegistryObject<Block> INLINE_CASING_QUESTION = BLOCKS.register("inline_casing_question",
            () -> new InlineCasingBlock(metal(), "inline_casing_question"));
    public static final RegistryObject<Block> INLINE_CASING_WAA = BLOCKS.register("inline_casing_waa",
            () -> new InlineCasingBlock(metal(), "inline_casing_waa"));
    /**
     * A vanilla two-block-tall plant class, with properties built inline rather than from metal().
     */
    public static final RegistryObject<Block> MEKA_SUNFLOWER = BLOCKS.register("meka_sunflower",
            () -> new DoublePlantBlock(BlockBehaviour.Properties.m_284310_().m_60955_()));
    /**
     * Despite its name, this is a plain full Block with metal() properties, not a plant. Every
     * plain Block entry from here down behaves identically apart from its id.
     */
    public static final RegistryObject<Block> MEK_TALL_GRASS = BLOCKS.register("mek_tall_grass",
            () -> new Block(metal()));
    public static final RegistryObject<Block> MEK_GRASS_BLOCK = BLOCKS.register("mek_grass_block",
            () -> new Block(metal()));
    public static final RegistryObject<Block> MEK_DIRT = BLOCKS.register("mek_dirt",
            () -> new Block(metal()));
    public static final RegistryObject<Block> MEK_COBBLESTONE = BLOCKS.register("mek_cobblestone",
            () -> new Block(metal()));
    public static final RegistryObject<Block> NANOCORE_ORE = BLOCKS.register("nanocore_ore",
            () -> new Block(metal()));
    public static final RegistryObject<Block> SUPERCHARGED_COIL_PORTAL = BLOCKS.register("supercharged_coil_portal",
            () -> new Block(metal()));
    /**
     * The BROKEN_ group and the FAKE_ group further down are plain Blocks with no behaviour of
     * their own. Only their registry paths, and so their assets, tell them apart.
     */
    public static final RegistryObject<Block> BROKEN_FISSION_CASING = BLOCKS.register("broken_fission_casing",
            () -> new Block(metal()));
    public static final RegistryObject<Block> BROKEN_FISSION_LOGIC_ADAPTER = BLOCKS.register("broken_fission_logic_adapter",
            () -> new Block(metal()));
    public static final RegistryObject<Block> BROKEN_FISSION_PORT = BLOCKS.register("broken_fission_port",
            () -> new Block(metal()));
    public static final RegistryObject<Block> BROKEN_FUSION_CONTROLLER = BLOCKS.register("broken_fusion_controller",
            () -> new Block(metal()));
    public static final RegistryObject<Block> BROKEN_FUSION_FRAME = BLOCKS.register("broken_fusion_frame",
            () -> new Block(metal()));
    public static final RegistryObject<Block> BROKEN_FUSION_LOGIC_ADAPTER = BLOCKS.register("broken_fusion_logic_adapter",
            () -> new Block(metal()));
    public static final RegistryObject<Block> BROKEN_FUSION_PORT = BLOCKS.register("broken_fusion_port",
            () -> new Block(metal()));
    public static final RegistryObject<Block> BROKEN_FISSION_FUEL_ASSEMBLY = BLOCKS.register("broken_fission_fuel_assembly",
            () -> new Block(metal()));
    public static final RegistryObject<Block> BROKEN_CONTROL_ROD_ASSEMBLY = BLOCKS.register("broken_control_rod_assembly",
            () -> new Block(metal()));
    public static final RegistryObject<Block> BROKEN_STRUCTURAL_GLASS = BLOCKS.register("broken_structural_glass",
            () -> new Block(metal()));
    public static final RegistryObject<Block> BROKEN_REACTOR_GLASS = BLOCKS.register("broken_reactor_glass",
            () -> new Block(metal()));
    /**
     * Like the BROKEN_ blocks above, these FAKE_ blocks are plain metal() Blocks.
     */
    public static final RegistryObject<Block> FAKE_FISSION_CASING = BLOCKS.register("fake_fission_casing",
            () -> new Block(metal()));
    public static final RegistryObject<Block> FAKE_FISSION_LOGIC_ADAPTER = BLOCKS.register("fake_fission_logic_adapter",
            () -> new Block(metal()));
    public static final RegistryObject<Block> FAKE_FISSION_PORT = BLOCKS.register("fake_fission_port",
            () -> new Block(metal()));
    public static final RegistryObject<Block> FAKE_FUSION_CONTROLLER = BLOCKS.register("fake_fusion_controller",
            () -> new Block(metal()));
    public static final RegistryObject<Block> FAKE_FUSION_FRAME = BLOCKS.register("fake_fusion_frame",
            () -> new Block(metal()));
    public static final RegistryObject<Block> FAKE_FUSION_LOGIC_ADAPTER = BLOCKS.register("fake_fusion_logic_adapter",
            () -> new Block(metal()));
    public static final RegistryObject<Block> FAKE_FUSION_PORT = BLOCKS.register("fake_fusion_port",
            () -> new Block(metal()));
    public static final RegistryObject<Block> FAKE_FISSION_FUEL_ASSEMBLY = BLOCKS.register("fake_fission_fuel_assembly",
            () -> new Block(metal()));
    public static final RegistryObject<Block> FAKE_CONTROL_ROD_ASSEMBLY = BLOCKS.register("fake_control_rod_assembly",
            () -> new Block(metal()));
    public static final RegistryObject<Block> FAKE_STRUCTURAL_GLASS = BLOCKS.register("fake_structural_glass",
            () -> new Block(metal()));
    public static final RegistryObject<Block> FAKE_REACTOR_GLASS = BLOCKS.register("fake_reactor_glass",
            () -> new Block(metal()));
    public static final RegistryObject<Block> BLUEMETAL_PANEL = BLOCKS.register("bluemetal_panel",
            () -> new Block(metal()));
    public static final RegistryObject<Block> ROTTEN_BLUEMETAL_PANEL = BLOCKS.register("rotten_bluemetal_panel",
            () -> new Block(metal()));
    public static final RegistryObject<Block> ROTTENROTTEN_BLUEMETAL_PANEL = BLOCKS.register("rottenrotten_bluemetal_panel",
            () -> new Block(metal()));
    public static final RegistryObject<Block> CRYSTAL_BLOCK = BLOCKS.register("crystal",
            () -> new Block(metal()));
    public static final RegistryObject<Block> ELECTRO_WARN_BLOCK = BLOCKS.register("electro_warn_block",
            () -> new Block(metal()));
    public static final RegistryObject<Block> RADI_WARN_BLOCK = BLOCKS.register("radi_warn_block",
            () -> new Block(metal()));
    public static final RegistryObject<Block> HCRS_PLATING = BLOCKS.register("hcrs_plating",
            () -> new Block(metal()));
    public static final RegistryObject<Block> PERFECT_MECH = BLOCKS.register("perfect_mech",
            () -> new Block(metal()));
    public static final RegistryObject<Block> ROBIT_CAMERA = BLOCKS.register("robit_camera",
            () -> new Block(metal()));
    public static final RegistryObject<Block> STAR_TAINTED_BLOCK = BLOCKS.register("star_tainted_block",
            () -> new Block(metal()));
    public static final RegistryObject<Block> SUNRAISE_LIGHT = BLOCKS.register("sunraise_light",
            () -> new Block(metal()));
    public static final RegistryObject<Block> SUNRAISE_MECH = BLOCKS.register("sunraise_mech",
            () -> new Block(metal()));

    /**
     * Builds a new Properties on each call, with strength pair 3.5 and 6.0. This lets a caller
     * chain extra calls without changing other blocks.
     */
    private static BlockBehaviour.Properties metal() {
        return BlockBehaviour.Properties.m_284310_().m_60913_(3.5F, 6.0F);
    }

    /**
     * Compared with metal(), this uses a higher pair, 5.0 and 1200.0, and chains one more property
     * call. Like metal(), it builds a new Properties on each call.
     */
    private static BlockBehaviour.Properties zodiac() {
        return BlockBehaviour.Properties.m_284310_().m_60913_(5.0F, 1200.0F).m_60999_();
    }
}
