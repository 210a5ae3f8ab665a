/*
 * Drives the zodiac machines through a fresh TestWorld. Blocks are placed, opened, stocked through
 * menus or through item, energy, fluid and gas capabilities, and advanced with world.tick, with
 * asserts on their state between ticks. JUnit makes a new instance per test method by default, so
 * each test gets its own world. The helpers build on one another: completedContainer uses place
 * and cap and then ticks until the grid is done. forgeWith needs that finished container in the
 * forge's ring before its one tick, the tick in which the forge tests expect crafting to begin.
 */
package FentaRen.furyborn.zodiac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import FentaRen.furyborn.TestWorld;
import FentaRen.furyborn.block.FuryBornBlocks;
import FentaRen.furyborn.blockentity.ZodiacEnergyContainerBlockEntity;
import FentaRen.furyborn.blockentity.ZodiacFluidContainerBlockEntity;
import FentaRen.furyborn.blockentity.ZodiacGasContainerBlockEntity;
import FentaRen.furyborn.blockentity.ZodiacInfusionForgeBlockEntity;
import FentaRen.furyborn.blockentity.ZodiacItemContainerBlockEntity;
import FentaRen.furyborn.menu.ZodiacInfusionForgeMenu;
import FentaRen.furyborn.menu.ZodiacItemContainerMenu;
import FentaRen.furyborn.registry.FuryBornGases;

import mekanism.api.Action;
import mekanism.api.chemical.gas.GasStack;
import mekanism.common.capabilities.Capabilities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class ZodiacMachinesTest {
    /**
     * Resolved once when the class loads, so the item registry must already hold furyborn:crystal
     * by then.
     */
    static final Item CRYSTAL = ForgeRegistries.ITEMS.getValue(new ResourceLocation("furyborn", "crystal"));
    static final FluidStack WATER = new FluidStack(ForgeRegistries.FLUIDS.getValue(new ResourceLocation("water")), 1000);
    final TestWorld world = new TestWorld();

    /**
     * The cast is unchecked because T is erased, so a block entity of another type fails with
     * ClassCastException only where the caller assigns the result, not here.
     */
    @SuppressWarnings("unchecked")
    <T extends BlockEntity> T place(RegistryObject<Block> block, BlockPos pos) {
        world.level.m_7731_(pos, block.get().m_49966_(), 3);
        return (T) world.level.m_7702_(pos);
    }

    /**
     * Uses the block with the main hand, aimed at pos from above; tests read any menu it opens
     * from world.player.f_36096_ afterwards.
     */
    void use(BlockPos pos) {
        world.level.m_8055_(pos).m_60664_(world.level, world.player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }

    <T> T cap(BlockEntity be, Capability<T> capability) {
        // A capability the block entity does not offer leaves the Optional empty, and orElseThrow
        // then fails the test with NoSuchElementException.
        return be.getCapability(capability, null).resolve().orElseThrow();
    }

    /**
     * Puts one crystal in each of the five star slots the crystal constellation recipe lists, then
     * ticks 181 times: one tick for crafting to start plus the 180 ticks the first test measures
     * before completion.
     */
    ZodiacItemContainerBlockEntity completedContainer(BlockPos pos) {
        ZodiacItemContainerBlockEntity container = place(FuryBornBlocks.ZODIAC_ITEM_CONTAINER, pos);
        for (int slot : new int[] {96, 98, 112, 126, 128}) cap(container, ForgeCapabilities.ITEM_HANDLER).insertItem(slot, new ItemStack(CRYSTAL), false);
        world.tick(181);
        assertTrue(container.isCompleted());
        return container;
    }

    @Test
    void gridFilledThroughMenuAndCapabilityProjectsFor180TicksLockedThenCompletes() {
        BlockPos pos = new BlockPos(0, 64, 2);
        ZodiacItemContainerBlockEntity container = place(FuryBornBlocks.ZODIAC_ITEM_CONTAINER, pos);
        use(pos);
        ZodiacItemContainerMenu menu = (ZodiacItemContainerMenu) world.player.f_36096_;
        Inventory inventory = world.player.getInventory();
        IItemHandler grid = cap(container, ForgeCapabilities.ITEM_HANDLER);

        // Five crystals go in inventory slot 0. The asserts expect the menu call on index 252 to
        // move all five into grid slot 0, and the call on index 0 to bring them back to inventory
        // slot 8.
        inventory.m_6836_(0, new ItemStack(CRYSTAL, 5));
        menu.m_7648_(world.player, 252);
        assertEquals(5, grid.getStackInSlot(0).m_41613_());
        menu.m_7648_(world.player, 0);
        assertTrue(grid.getStackInSlot(0).m_41619_());
        assertEquals(5, inventory.m_8020_(8).m_41613_());

        // Three stars go in by menu slot and two by capability, so both paths must count toward
        // the pattern; one tick is then enough to start crafting.
        for (int slot : new int[] {96, 98, 112}) menu.f_38839_.get(slot).m_269060_(new ItemStack(CRYSTAL));
        grid.insertItem(126, new ItemStack(CRYSTAL), false);
        grid.insertItem(128, new ItemStack(CRYSTAL), false);
        world.tick(1);
        assertTrue(container.isCrafting());
        // While crafting, the grid is locked both ways: the menu call moves nothing, the slot
        // refuses a crystal, the capability returns the whole stack as remainder, and a filled
        // star yields nothing.
        assertTrue(menu.m_7648_(world.player, 260).m_41619_());
        assertEquals(5, inventory.m_8020_(8).m_41613_());
        assertFalse(menu.f_38839_.get(0).m_5857_(new ItemStack(CRYSTAL)));
        assertEquals(1, grid.insertItem(0, new ItemStack(CRYSTAL), false).m_41613_());
        assertTrue(grid.extractItem(96, 1, false).m_41619_());

        // Crafting began on the earlier single tick; 179 more are not enough, and the next one,
        // the 180th since the start, completes it.
        world.tick(179);
        assertFalse(container.isCompleted());
        world.tick(1);
        assertEquals(ZodiacRecipeTest.CONSTELLATION, container.getCompletedRecipe().orElseThrow().m_6423_());
        assertTrue(container.isLocked());

        // Breaking the block must drop exactly the five star crystals near pos. The five moved
        // into the inventory earlier are not in the world, so they add nothing to the sum.
        world.level.m_46953_(pos, true, null);
        assertEquals(5, world.level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(1.0)).stream().mapToInt(e -> e.getItem().m_41613_()).sum());
    }

    /**
     * Stocks the ring with 1,500,000 energy, 1000 water and the given vapor, against the infusion
     * recipe's 1,000,000 energy, 1000 water and 1000 vapor. So 1500 vapor suffices and 999 is one
     * short. The closing tick is the one in which the forge may start.
     */
    ZodiacInfusionForgeBlockEntity forgeWith(long gas) {
        BlockPos forgePos = new BlockPos(0, 64, 0);
        ZodiacInfusionForgeBlockEntity forge = place(FuryBornBlocks.ZODIAC_INFUSION_FORGE, forgePos);
        completedContainer(forgePos.m_7918_(0, 0, 2));
        BlockEntity energy = place(FuryBornBlocks.ZODIAC_ENERGY_CONTAINER, forgePos.m_7918_(3, 0, 0));
        BlockEntity fluid = place(FuryBornBlocks.ZODIAC_FLUID_CONTAINER, forgePos.m_7918_(-3, 0, 3));
        BlockEntity gasContainer = place(FuryBornBlocks.ZODIAC_GAS_CONTAINER, forgePos.m_7918_(1, 0, -3));
        cap(energy, ForgeCapabilities.ENERGY).receiveEnergy(1_500_000, false);
        cap(fluid, ForgeCapabilities.FLUID_HANDLER).fill(WATER.copy(), IFluidHandler.FluidAction.EXECUTE);
        cap(gasContainer, Capabilities.GAS_HANDLER).insertChemical(new GasStack(FuryBornGases.VAPOR.get(), gas), Action.EXECUTE);
        world.tick(1);
        return forge;
    }

    /**
     * Right after the start tick the cost is already taken: 1,500,000 minus 1,000,000 leaves
     * 500,000 energy, the water is gone, and 1500 minus 1000 leaves 500 vapor.
     */
    @Test
    void forgeDrawsResourcesFromItsRingAndOutputsTheResultAfterTheDuration() {
        ZodiacInfusionForgeBlockEntity forge = forgeWith(1500);
        BlockPos pos = forge.m_58899_();
        assertTrue(forge.isCrafting());
        assertEquals(500_000, ((ZodiacEnergyContainerBlockEntity) world.level.m_7702_(pos.m_7918_(3, 0, 0))).getEnergyStored());
        assertTrue(((ZodiacFluidContainerBlockEntity) world.level.m_7702_(pos.m_7918_(-3, 0, 3))).getFluid().isEmpty());
        assertEquals(500, ((ZodiacGasContainerBlockEntity) world.level.m_7702_(pos.m_7918_(1, 0, -3))).getGas().getAmount());

        // The 200-tick duration counts the start tick in forgeWith: after 199 more the output is
        // still empty, and the next tick fills it.
        world.tick(199);
        assertTrue(forge.getOutput().getStackInSlot(0).m_41619_());
        world.tick(1);
        assertFalse(forge.isCrafting());
        use(pos);
        ZodiacInfusionForgeMenu menu = (ZodiacInfusionForgeMenu) world.player.f_36096_;
        Item ingot = ForgeRegistries.ITEMS.getValue(new ResourceLocation("furyborn", "nanocore_ingot"));
        assertSame(ingot, menu.m_7648_(world.player, 0).m_41720_());
        assertTrue(forge.getOutput().getStackInSlot(0).m_41619_());
        assertSame(ingot, world.player.getInventory().m_8020_(8).m_41720_());
    }

    /**
     * With 999 of the 1000 vapor needed, the forge stays idle and draws no energy, so all
     * 1,500,000 remains.
     */
    @Test
    void forgeDoesNotStartWhenAResourceIsShort() {
        ZodiacInfusionForgeBlockEntity forge = forgeWith(999);
        world.tick(5);
        assertFalse(forge.isCrafting());
        assertEquals(1_500_000, ((ZodiacEnergyContainerBlockEntity) world.level.m_7702_(forge.m_58899_().m_7918_(3, 0, 0))).getEnergyStored());
    }

    /**
     * Each container is stocked, then a fresh instance at the same pos is given the original's
     * m_187480_ result and must report the same contents and gas type.
     */
    @Test
    void containersHoldWhatTheyAreGivenAndSaveIt() {
        BlockPos pos = new BlockPos(5, 64, 5);
        ZodiacEnergyContainerBlockEntity energy = place(FuryBornBlocks.ZODIAC_ENERGY_CONTAINER, pos);
        ZodiacFluidContainerBlockEntity fluid = place(FuryBornBlocks.ZODIAC_FLUID_CONTAINER, pos.m_7918_(1, 0, 0));
        ZodiacGasContainerBlockEntity gas = place(FuryBornBlocks.ZODIAC_GAS_CONTAINER, pos.m_7918_(0, 0, 1));
        // Offering Integer.MAX_VALUE to an empty container must accept exactly CAPACITY; taking
        // 1234 then leaves CAPACITY - 1234, the value the copy must show.
        assertEquals(ZodiacEnergyContainerBlockEntity.CAPACITY, cap(energy, ForgeCapabilities.ENERGY).receiveEnergy(Integer.MAX_VALUE, false));
        assertEquals(1234, cap(energy, ForgeCapabilities.ENERGY).extractEnergy(1234, false));
        assertEquals(1000, cap(fluid, ForgeCapabilities.FLUID_HANDLER).fill(WATER.copy(), IFluidHandler.FluidAction.EXECUTE));
        cap(gas, Capabilities.GAS_HANDLER).insertChemical(new GasStack(FuryBornGases.VAPOR.get(), 700), Action.EXECUTE);

        ZodiacEnergyContainerBlockEntity energyCopy = new ZodiacEnergyContainerBlockEntity(pos, energy.m_58900_());
        energyCopy.m_142466_(energy.m_187480_());
        ZodiacFluidContainerBlockEntity fluidCopy = new ZodiacFluidContainerBlockEntity(pos, fluid.m_58900_());
        fluidCopy.m_142466_(fluid.m_187480_());
        ZodiacGasContainerBlockEntity gasCopy = new ZodiacGasContainerBlockEntity(pos, gas.m_58900_());
        gasCopy.m_142466_(gas.m_187480_());
        assertEquals(ZodiacEnergyContainerBlockEntity.CAPACITY - 1234, cap(energyCopy, ForgeCapabilities.ENERGY).getEnergyStored());
        assertTrue(cap(fluidCopy, ForgeCapabilities.FLUID_HANDLER).getFluidInTank(0).isFluidEqual(WATER));
        assertEquals(1000, fluidCopy.getFluid().getAmount());
        assertEquals(700, cap(gasCopy, Capabilities.GAS_HANDLER).getChemicalInTank(0).getAmount());
        assertSame(FuryBornGases.VAPOR.get(), gasCopy.getGas().getType());
    }
}
