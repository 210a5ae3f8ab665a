/*
 * Exercises the mod's client side against a TestWorld server world. It covers renderer, shader,
 * model and menu-screen registration, the JEI plugin's categories and layouts, and the infusion
 * forge's gauge tooltips. It also checks the vertex output of entity, block-entity, item, armour,
 * sky and world-stage renderers, and the colour of worn NanoCore armour. Placement, capability
 * lookup and block use go through the server world, while client checks build a ClientLevel
 * carrying the server's zodiac recipes and store it, and sometimes a LocalPlayer, in fields of the
 * Minecraft instance. Vertex counts are read from BufferSource buffers keyed by render type name.
 */
package FentaRen.furyborn.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import FentaRen.furyborn.TestWorld;
import FentaRen.furyborn.block.FuryBornBlocks;
import FentaRen.furyborn.block.InlineCasingBlock;
import FentaRen.furyborn.blockentity.AbstractZodiacProjectorBlockEntity;
import FentaRen.furyborn.client.event.FuryBornModClientEvents;
import FentaRen.furyborn.client.screen.ZodiacCraftingTableScreen;
import FentaRen.furyborn.client.screen.ZodiacInfusionForgeScreen;
import FentaRen.furyborn.client.screen.ZodiacItemContainerScreen;
import FentaRen.furyborn.compat.jei.FuryBornJeiPlugin;
import FentaRen.furyborn.compat.slash_blade.WrappedSlashBladeRegistry;
import FentaRen.furyborn.entity.FuryBornEntityTypes;
import FentaRen.furyborn.entity.RobyteBitLaserEntity;
import FentaRen.furyborn.entity.RobyteLaserEntity;
import FentaRen.furyborn.item.FuryBornItems;
import FentaRen.furyborn.menu.FuryBornMenus;
import FentaRen.furyborn.module.ModuleFullColorModulationUnit;
import FentaRen.furyborn.recipe.FuryBornRecipeTypes;
import FentaRen.furyborn.recipe.ZodiacConstellationRecipe;
import FentaRen.furyborn.recipe.ZodiacInfusionRecipe;
import FentaRen.furyborn.registry.FuryBornGases;
import FentaRen.furyborn.registry.FuryBornModules;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import mekanism.api.Action;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.gear.config.IModuleConfigItem;
import mekanism.client.render.armor.ISpecialGear;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.content.gear.IModuleContainerItem;
import mekanism.common.content.gear.ModuleHelper;
import mezz.jei.Jei;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.joml.Matrix4f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class ClientTest {
    /**
     * Built once when the class loads, from the registry entry furyborn:crystal, so the registry
     * must already be filled. BootListener's boot at session start provides that.
     */
    static final ItemStack CRYSTAL = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("furyborn", "crystal")));
    /**
     * A fresh world for each test instance; under JUnit's default lifecycle every test method gets
     * a new one.
     */
    final TestWorld world = new TestWorld();
    final Minecraft mc = Minecraft.m_91087_();

    /**
     * Runs after each test to clear the open screen and the two Minecraft fields that
     * clientWithRecipes and the renderer test assign. This keeps any client level or player from
     * carrying over into the next test.
     */
    @AfterEach
    void leaveTheClient() {
        mc.m_91152_(null);
        mc.f_91073_ = null;
        mc.f_91074_ = null;
    }

    /**
     * The cast is unchecked and its type is chosen by the caller, so a wrong target type fails
     * with ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    <T extends BlockEntity> T place(Level level, RegistryObject<Block> block, BlockPos pos) {
        level.m_7731_(pos, block.get().m_49966_(), 3);
        return (T) level.m_7702_(pos);
    }

    <T> T cap(BlockEntity be, Capability<T> capability) {
        // Asks with a null side and throws NoSuchElementException when the capability is absent,
        // so a missing capability fails the test at once.
        return be.getCapability(capability, null).resolve().orElseThrow();
    }

    /**
     * Uses the block at pos as the server player, hitting its centre from the top face. Any screen
     * this opens is then read from mc.
     */
    void use(BlockPos pos) {
        world.level.m_8055_(pos).m_60664_(world.level, world.player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }

    AbstractZodiacProjectorBlockEntity completedContainer(BlockPos pos) {
        // Inserts one crystal copy into each of slots 96, 98, 112, 126 and 128, five in all like
        // the crystal inputs of the constellation layout, then runs 181 ticks. The forge tooltip
        // test and the projection render both use the container in the state it has reached by
        // then.
        AbstractZodiacProjectorBlockEntity container = place(world.level, FuryBornBlocks.ZODIAC_ITEM_CONTAINER, pos);
        for (int slot : new int[] {96, 98, 112, 126, 128}) cap(container, ForgeCapabilities.ITEM_HANDLER).insertItem(slot, CRYSTAL.m_41777_(), false);
        world.tick(181);
        return container;
    }

    static int vertices(MultiBufferSource.BufferSource source, String renderType) {
        // Sums the vertices of every buffer whose render type prints as RenderType[name: followed
        // by the rest. The colon keeps a name from also matching longer names that start the same
        // way.
        return source.buffers.entrySet().stream().filter(e -> e.getKey().toString().startsWith("RenderType[" + renderType + ":"))
                .mapToInt(e -> e.getValue().vertices).sum();
    }

    static List<String> lines(List<Component> tooltip) {
        return tooltip.stream().map(Component::getString).toList();
    }

    /**
     * dimension becomes a level key under the registry named "dimension", for example
     * furyborn:exolumen in the renderer test. The client recipe manager is filled with the
     * server's constellation and infusion recipes, and the level is stored in mc before it is
     * returned.
     */
    ClientLevel clientWithRecipes(ResourceLocation dimension) {
        ClientLevel client = new ClientLevel(ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")), dimension));
        List<Recipe<?>> recipes = new ArrayList<>(world.server.m_129894_().m_44013_(FuryBornRecipeTypes.ZODIAC_CONSTELLATION_TYPE.get()));
        recipes.addAll(world.server.m_129894_().m_44013_(FuryBornRecipeTypes.ZODIAC_INFUSION_TYPE.get()));
        client.m_7465_().m_44024_(recipes);
        mc.f_91073_ = client;
        return client;
    }

    static String describe(Jei.Slot slot) {
        return slot.role + " " + slot.x + "," + slot.y + " " + slot.ingredients.stream().map(ingredient -> {
            if (ingredient instanceof ItemStack stack) {
                return ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + (stack.m_41782_() ? "@" + stack.m_41783_().m_128461_("RecipeId") : "");
            }
            return ingredient instanceof FluidStack fluid ? fluid.getAmount() + " mB " + ForgeRegistries.FLUIDS.getKey(fluid.getFluid())
                    : ((GasStack) ingredient).getAmount() + " mB " + ((GasStack) ingredient).getTextComponent().getString();
        }).toList();
    }

    @Test
    void clientSetupRegistersRenderersShadersModelsAndMenuScreens() {
        // Every entity type in both the mod's register and the wrapped SlashBlade register must
        // have a renderer, checked on a freshly created entity of that type.
        for (RegistryObject<EntityType<?>> type : Stream.concat(FuryBornEntityTypes.ENTITY_TYPES.getEntries().stream(), WrappedSlashBladeRegistry.ENTITIES.getEntries().stream()).toList()) {
            assertNotNull(mc.m_91290_().m_114382_(type.get().m_20615_(world.level)), type.getId().toString());
        }
        // Rendering a vanilla item entity is expected to throw IllegalStateException in this
        // setup.
        assertThrows(IllegalStateException.class, () -> mc.m_91290_().m_114384_(EntityType.ITEM.m_20615_(world.level), 0, 0, 0, 0.0F, 0.0F, new PoseStack(), new MultiBufferSource.BufferSource(), 0));
        BlockPos pos = new BlockPos(20, 64, 0);
        // The six blocks are placed two apart along x, at 22 through 32, and each placed block
        // entity must have a renderer.
        for (RegistryObject<Block> block : List.of(FuryBornBlocks.FUSION_PROJECTOR, FuryBornBlocks.INLINE_CASING, FuryBornBlocks.ZODIAC_INFUSION_FORGE,
                FuryBornBlocks.ZODIAC_ITEM_CONTAINER, FuryBornBlocks.ZODIAC_CRAFTING_TABLE, FuryBornBlocks.UNIVERSAL_BED)) {
            pos = pos.m_7918_(2, 0, 0);
            assertNotNull(mc.m_167982_().m_112265_(place(world.level, block, pos)), block.getId().toString());
        }
        for (ShaderInstance shader : new ShaderInstance[] {FuryBornModClientEvents.robyteLaserShader, FuryBornModClientEvents.vaporEntityShader,
                FuryBornModClientEvents.vaporMaskedEntityShader, FuryBornModClientEvents.moonEntityShader, FuryBornModClientEvents.vaporSkyShader,
                FuryBornModClientEvents.vaporGasShader, FuryBornModClientEvents.zodiacProjectionShader}) {
            assertNotNull(shader);
        }
        // Each InlineCasingBlock's base and mask models, and also the sword mask model, must be
        // registered as additional models.
        FuryBornBlocks.BLOCKS.getEntries().stream().map(RegistryObject::get).filter(InlineCasingBlock.class::isInstance).map(InlineCasingBlock.class::cast)
                .forEach(casing -> assertTrue(ForgeHooksClient.ADDITIONAL_MODELS.containsAll(List.of(casing.getBaseModel(), casing.getMaskModel()))));
        assertTrue(ForgeHooksClient.ADDITIONAL_MODELS.contains(new ResourceLocation("furyborn", "item/nanocore_sword_mask")));

        List<Class<?>> screens = List.of(ZodiacItemContainerScreen.class, ZodiacCraftingTableScreen.class, ZodiacInfusionForgeScreen.class);
        List<RegistryObject<Block>> blocks = List.of(FuryBornBlocks.ZODIAC_ITEM_CONTAINER, FuryBornBlocks.ZODIAC_CRAFTING_TABLE, FuryBornBlocks.ZODIAC_INFUSION_FORGE);
        List<RegistryObject<?>> menus = List.of(FuryBornMenus.ZODIAC_ITEM_CONTAINER, FuryBornMenus.ZODIAC_CRAFTING_TABLE, FuryBornMenus.ZODIAC_INFUSION_FORGE);
        // Using each block at 0, 64, 10, 12 and 14 must open the matching screen over the matching
        // menu type. Each screen must then render once without failing.
        for (int i = 0; i < 3; i++) {
            BlockPos at = new BlockPos(0, 64, 10 + 2 * i);
            place(world.level, blocks.get(i), at);
            use(at);
            assertInstanceOf(screens.get(i), mc.f_91080_);
            assertEquals(menus.get(i).get(), ((MenuAccess<?>) mc.f_91080_).m_6262_().m_6772_());
            mc.f_91080_.m_88315_(new GuiGraphics(mc, mc.m_91269_().m_110104_()), 0, 0, 0.0F);
        }
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void jeiPluginRegistersBothCategoriesWithTheRecipeManagersRecipesAndLaysThemOut() {
        // An orphan recipe is parsed from a copy of nanocore_ingot_infusion whose first
        // constellation points at furyborn:unknown. Working on a copy leaves Host.RECIPES
        // untouched, and the orphan is never added to the recipe manager.
        ClientLevel client = clientWithRecipes(new ResourceLocation("overworld"));
        JsonObject json = Host.RECIPES.get(new ResourceLocation("furyborn", "nanocore_ingot_infusion")).getAsJsonObject().deepCopy();
        json.getAsJsonArray("constellations").get(0).getAsJsonObject().addProperty("recipe", "furyborn:unknown");
        ZodiacInfusionRecipe orphan = FuryBornRecipeTypes.ZODIAC_INFUSION_SERIALIZER.get().m_6729_(new ResourceLocation("furyborn", "orphan"), json);
        Jei jei = Jei.start();

        // The categories come in order, constellation first, and their recipes equal the client
        // recipe manager's lists. The catalyst lists have sizes 2 and 1 in the map's order.
        assertEquals(List.of(FuryBornJeiPlugin.ZODIAC_CONSTELLATION, FuryBornJeiPlugin.ZODIAC_INFUSION), List.copyOf(jei.categories.keySet()));
        List<ZodiacConstellationRecipe> constellations = client.m_7465_().m_44013_(FuryBornRecipeTypes.ZODIAC_CONSTELLATION_TYPE.get());
        List<ZodiacInfusionRecipe> infusions = client.m_7465_().m_44013_(FuryBornRecipeTypes.ZODIAC_INFUSION_TYPE.get());
        assertEquals(1, constellations.size());
        assertEquals(constellations, jei.recipes.get(FuryBornJeiPlugin.ZODIAC_CONSTELLATION));
        assertEquals(infusions, jei.recipes.get(FuryBornJeiPlugin.ZODIAC_INFUSION));
        assertEquals(List.of(2, 1), jei.catalysts.values().stream().map(List::size).toList());
        assertEquals(2, jei.transferHandlers.size());
        assertEquals(List.of(ZodiacItemContainerScreen.class, ZodiacCraftingTableScreen.class, ZodiacInfusionForgeScreen.class),
                jei.clickAreas.stream().map(Jei.ClickArea::screenClass).toList());

        // The constellation output is the zodiac_constellation item, tagged with RecipeId
        // furyborn:crystal_constellation.
        String crystal = "[furyborn:crystal]";
        String constellationIcon = "[furyborn:zodiac_constellation@furyborn:crystal_constellation]";
        Jei.Layout layout = jei.layout(FuryBornJeiPlugin.ZODIAC_CONSTELLATION, constellations.get(0));
        // The five crystal inputs sit at the corners and centre of a square 36 wide: x is 116 and
        // 152 around 134, and y is 122 and 158 around 140.
        assertEquals(List.of("INPUT 116,122 " + crystal, "INPUT 152,122 " + crystal, "INPUT 134,140 " + crystal, "INPUT 116,158 " + crystal,
                "INPUT 152,158 " + crystal, "OUTPUT 292,38 " + constellationIcon), layout.slots.stream().map(ClientTest::describe).toList());
        layout = jei.layout(FuryBornJeiPlugin.ZODIAC_INFUSION, infusions.get(0));
        assertEquals(List.of("INPUT 79,46 " + constellationIcon, "INPUT 112,26 [1000 mB minecraft:water]",
                "INPUT 132,26 [1000 mB " + new GasStack(FuryBornGases.VAPOR.get(), 1).getTextComponent().getString() + "]", "OUTPUT 198,54 [furyborn:nanocore_ingot]"),
                layout.slots.stream().map(ClientTest::describe).toList());
        // Besides the shown slots, the first invisible slot carries five ingredients. The water
        // slot holds 1000, and the gas slot has its own renderer.
        assertEquals(5, layout.invisible.get(0).ingredients.size());
        assertEquals(1000, layout.slots.get(1).fluidCapacity);
        assertNotNull(layout.slots.get(2).renderer);
        GuiGraphics graphics = new GuiGraphics(mc, mc.m_91269_().m_110104_());
        ((IRecipeCategory) jei.categories.get(FuryBornJeiPlugin.ZODIAC_INFUSION)).draw(infusions.get(0), layout, graphics, 0, 0);
        ((IRecipeCategory) jei.categories.get(FuryBornJeiPlugin.ZODIAC_CONSTELLATION)).draw(constellations.get(0), layout, graphics, 0, 0);

        // For the orphan, whose constellation cannot be found, the icon carries no RecipeId and
        // the invisible slot is empty.
        layout = jei.layout(FuryBornJeiPlugin.ZODIAC_INFUSION, orphan);
        assertEquals("INPUT 79,46 [furyborn:zodiac_constellation]", describe(layout.slots.get(0)));
        assertTrue(layout.invisible.get(0).ingredients.isEmpty());
    }

    @Test
    void infusionForgeScreenTooltipsShowTheAmountsOfItsMenusStatus() {
        // The forge sits at the origin, with a completed container at 0, 64, 2. The energy, fluid
        // and gas containers sit at 3, 64, 0, at -3, 64, 3 and at 1, 64, -3.
        BlockPos forgePos = new BlockPos(0, 64, 0);
        place(world.level, FuryBornBlocks.ZODIAC_INFUSION_FORGE, forgePos);
        completedContainer(forgePos.m_7918_(0, 0, 2));
        FluidStack water = new FluidStack(ForgeRegistries.FLUIDS.getValue(new ResourceLocation("water")), 1000);
        cap(place(world.level, FuryBornBlocks.ZODIAC_ENERGY_CONTAINER, forgePos.m_7918_(3, 0, 0)), ForgeCapabilities.ENERGY).receiveEnergy(1_500_000, false);
        cap(place(world.level, FuryBornBlocks.ZODIAC_FLUID_CONTAINER, forgePos.m_7918_(-3, 0, 3)), ForgeCapabilities.FLUID_HANDLER).fill(water.copy(), IFluidHandler.FluidAction.EXECUTE);
        // 999 vapor rather than 1000 lets the gas gauge be told apart from the water gauge, so a
        // swapped reading fails.
        GasStack vapor = new GasStack(FuryBornGases.VAPOR.get(), 999);
        cap(place(world.level, FuryBornBlocks.ZODIAC_GAS_CONTAINER, forgePos.m_7918_(1, 0, -3)), Capabilities.GAS_HANDLER).insertChemical(vapor, Action.EXECUTE);
        world.tick(1);
        use(forgePos);

        ZodiacInfusionForgeScreen screen = assertInstanceOf(ZodiacInfusionForgeScreen.class, mc.f_91080_);
        GuiGraphics graphics = new GuiGraphics(mc, mc.m_91269_().m_110104_());
        List<List<String>> tooltips = new ArrayList<>();
        // Hovering at x offsets 127, 151 and 175, at y 40 from the screen's corner, reads the
        // energy, fluid and gas gauges in turn. Each render leaves its tooltip in
        // graphics.lastTooltip.
        for (int gauge = 0; gauge < 3; gauge++) {
            screen.m_88315_(graphics, screen.getLeft() + 127 + 24 * gauge, screen.getTop() + 40, 0.0F);
            tooltips.add(lines(graphics.lastTooltip));
        }
        // Energy shows stored over capacity in J. Fluid and gas show their name, then amount over
        // a capacity of 64000 mB.
        assertEquals(List.of(List.of("1500000 / 100000000 J"), List.of(water.getDisplayName().getString(), "1000 / 64000 mB"),
                List.of(vapor.getTextComponent().getString(), "999 / 64000 mB")), tooltips);
    }

    @Test
    void renderersOfEachKindDrawOnTheStandInBuffers() {
        // The client level is in furyborn:exolumen, and a LocalPlayer is stored in mc for the
        // renderers below that read it.
        ClientLevel client = clientWithRecipes(new ResourceLocation("furyborn", "exolumen"));
        mc.f_91074_ = new LocalPlayer(client);
        PoseStack pose = new PoseStack();
        MultiBufferSource.BufferSource shared = mc.m_91269_().m_110104_();

        RobyteLaserEntity laser = FuryBornEntityTypes.ROBYTE_LASER.get().m_20615_(world.level);
        laser.setRadius(2.0F);
        laser.setMaxLife(40);
        MultiBufferSource.BufferSource entity = new MultiBufferSource.BufferSource();
        mc.m_91290_().m_114384_(laser, 0, 0, 0, 0.0F, 1.0F, pose, entity, 15728880);
        // Radius 2 and life 40 give fixed counts: corona 36 * 24 * 4 = 3456, beam (36 + 28) * 24 *
        // 4 = 6144, and core 20 * 24 * 4 = 1920 vertices.
        assertEquals(List.of(36 * 24 * 4, (36 + 28) * 24 * 4, 20 * 24 * 4),
                Stream.of("furyborn_robyte_laser_corona", "furyborn_robyte_laser_beam", "furyborn_robyte_laser_core").map(type -> vertices(entity, type)).toList());
        RobyteBitLaserEntity bit = FuryBornEntityTypes.ROBYTE_BIT_LASER.get().m_20615_(world.level);
        // The bit laser is expected to draw its core only while its age is below CHARGE, so at age
        // CHARGE + 5 it must draw no core.
        for (int age : new int[] {10, RobyteBitLaserEntity.CHARGE + 5}) {
            bit.f_19797_ = age;
            MultiBufferSource.BufferSource charge = new MultiBufferSource.BufferSource();
            mc.m_91290_().m_114384_(bit, 0, 0, 0, 0.0F, 0.5F, pose, charge, 15728880);
            assertEquals(age < RobyteBitLaserEntity.CHARGE, vertices(charge, "furyborn_robyte_laser_core") > 0);
        }

        BlockPos pos = new BlockPos(0, 64, 8);
        // The client copy of the container takes the tag of a completed server container at the
        // same position, so the projection is drawn from the completed state.
        AbstractZodiacProjectorBlockEntity synced = place(client, FuryBornBlocks.ZODIAC_ITEM_CONTAINER, pos);
        synced.m_142466_(completedContainer(pos).m_5995_());
        MultiBufferSource.BufferSource blockEntity = new MultiBufferSource.BufferSource();
        mc.m_167982_().m_112267_(synced, 0.0F, pose, blockEntity);
        assertTrue(vertices(blockEntity, "furyborn_zodiac_projection") > 0);
        // The inline casing shares the blockEntity buffers, but vertices counts only its own
        // render type.
        mc.m_167982_().m_112267_(place(client, FuryBornBlocks.INLINE_CASING, pos.m_7918_(2, 0, 0)), 0.0F, pose, blockEntity);
        assertTrue(vertices(blockEntity, "furyborn_vapor_inline_casing_block") > 0);

        MultiBufferSource.BufferSource items = new MultiBufferSource.BufferSource();
        ItemStack helmet = new ItemStack(FuryBornItems.NANOCORE_HELMET.get());
        // The sword, the casing item and the helmet are rendered as GUI items, then the helmet
        // again through its gear model, all into items.
        for (ItemStack stack : List.of(new ItemStack(FuryBornItems.NANOCORE_SWORD.get()), new ItemStack(FuryBornItems.INLINE_CASING_ITEM.get()), helmet)) {
            IClientItemExtensions.of(stack).getCustomRenderer().m_108829_(stack, ItemDisplayContext.GUI, pose, items, 15728880, 0);
        }
        ((ISpecialGear) IClientItemExtensions.of(helmet)).getGearModel(ArmorItem.Type.HELMET)
                .render(new HumanoidModel<>(), pose, items, 15728880, 0, 0.0F, false, mc.f_91074_, helmet);
        // Names are cut from each render type's text, so
        // RenderType[furyborn_masked_vapor_sword_gui: followed by the rest becomes
        // furyborn_masked_vapor_sword_gui. Only the masked names are kept, in buffer order.
        assertEquals(List.of("furyborn_masked_vapor_sword_gui", "furyborn_masked_vapor_inline_casing_gui", "furyborn_masked_vapor_nanocore_armor_item_gui",
                "furyborn_masked_vapor_nanocore_armor"), items.buffers.keySet().stream().map(type -> type.toString().replaceAll("RenderType\\[|:.*", ""))
                .filter(name -> name.startsWith("furyborn_masked")).toList());
        assertTrue(vertices(items, "furyborn_masked_vapor_sword_gui") > 0 && vertices(items, "furyborn_masked_vapor_inline_casing_gui") > 0);

        // shared is cleared before each pass so that the counts belong to that pass alone.
        shared.buffers.clear();
        // Rendering the sky in the exolumen level must draw the zodiac sky projection, the zodiac
        // projection and lightning.
        mc.f_91060_.renderSky(pose, new Matrix4f(), 0.0F, mc.f_91063_.m_109153_(), false, () -> {});
        assertTrue(vertices(shared, "furyborn_zodiac_sky_projection") > 0);
        assertTrue(vertices(shared, "furyborn_zodiac_projection") > 0);
        assertTrue(vertices(shared, "lightning") > 0);

        ItemStack charged = CRYSTAL.m_41777_();
        // Holding a crystal with BGS_Charge 100 makes the translucent stage draw the moon entity
        // with exactly 16 * 32 * 4 = 2048 vertices.
        charged.m_41784_().m_128405_("BGS_Charge", 100);
        mc.f_91074_.setItemInHand(InteractionHand.MAIN_HAND, charged);
        shared.buffers.clear();
        ForgeHooksClient.dispatchRenderStage(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, pose, mc.f_91063_.m_109153_(), 0.0F);
        assertEquals(16 * 32 * 4, vertices(shared, "furyborn_moon_entity"));

        // Holding the buster thrower, calling m_6672_ and then running ten m_8119_ calls must make
        // the same stage, at partial tick 0.5, draw laser core vertices.
        mc.f_91074_.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(FuryBornItems.BUSTER_THROWER.get()));
        mc.f_91074_.m_6672_(InteractionHand.MAIN_HAND);
        for (int i = 0; i < 10; i++) mc.f_91074_.m_8119_();
        shared.buffers.clear();
        ForgeHooksClient.dispatchRenderStage(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, pose, mc.f_91063_.m_109153_(), 0.5F);
        assertTrue(vertices(shared, "furyborn_robyte_laser_core") > 0);
    }

    /**
     * Optionally sets the colour unit's config item named setting to value, then equips chest. It
     * renders the chestplate gear model into a source that hands out a recording BufferBuilder for
     * every render type, and returns every colour passed to it, packed as ARGB.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Set<Integer> coloursOfTheWorn(ItemStack chest, String setting, Object value) {
        if (setting != null) {
            // A null setting skips loading the module. This lets a call measure a chest with no
            // colour unit, or keep the last configured values.
            for (IModuleConfigItem item : ModuleHelper.get().load(chest, FuryBornModules.FULL_COLOR_MODULATION_UNIT.get()).getConfigItems()) if (item.getName().equals(setting)) item.set(value);
        }
        world.player.setItemSlot(EquipmentSlot.CHEST, chest);
        Set<Integer> colours = new HashSet<>();
        MultiBufferSource recording = type -> new BufferBuilder() {
            @Override
            public VertexConsumer m_6122_(int r, int g, int b, int a) {
                // Packing example: a 0xFF, r 0x33, g 0x66 and b 0xCC give 0xFF3366CC.
                colours.add(a << 24 | r << 16 | g << 8 | b);
                return this;
            }
        };
        ((ISpecialGear) IClientItemExtensions.of(chest)).getGearModel(ArmorItem.Type.CHESTPLATE)
                .render(new HumanoidModel<>(), new PoseStack(), recording, 15728880, 0, 0.0F, false, world.player, chest);
        return colours;
    }

    @Test
    void aNanoCorePieceIsDrawnInTheColourOfItsColourUnit() {
        ClientLevel client = clientWithRecipes(new ResourceLocation("overworld"));
        ItemStack chest = new ItemStack(FuryBornItems.NANOCORE_CHESTPLATE.get());
        // Without a colour unit, the piece is drawn only in plain opaque white.
        assertEquals(Set.of(0xFFFFFFFF), coloursOfTheWorn(chest, null, null));
        assertTrue(((IModuleContainerItem) chest.m_41720_()).addModule(chest, FuryBornModules.FULL_COLOR_MODULATION_UNIT.get()));
        // Once a colour is set, it is the only colour drawn.
        assertEquals(Set.of(0xFF3366CC), coloursOfTheWorn(chest, ModuleFullColorModulationUnit.COLOR_CONFIG_KEY, 0xFF3366CC));
        // Rainbow mode must change the drawn colours over 25 client ticks. The later call passes a
        // null setting, so the rainbow config stays in force.
        Set<Integer> rainbow = coloursOfTheWorn(chest, ModuleFullColorModulationUnit.RAINBOW_CONFIG_KEY, true);
        for (int i = 0; i < 25; i++) client.tick();
        assertNotEquals(rainbow, coloursOfTheWorn(chest, null, null));
    }
}
