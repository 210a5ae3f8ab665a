/*
 * Block entity for the zodiac crafting table. It hands ticking to the shared projector base class
 * and acts as a menu provider that opens a ZodiacCraftingTableMenu bound to this block entity,
 * under a fixed title key.
 */
package FentaRen.furyborn.blockentity;

import FentaRen.furyborn.menu.ZodiacCraftingTableMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * 黄道合成台的方块实体。
 */
public class ZodiacCraftingTableBlockEntity extends AbstractZodiacProjectorBlockEntity
        implements MenuProvider {

    public ZodiacCraftingTableBlockEntity(BlockPos pos, BlockState state) {
        super(FuryBornBlockEntities.ZODIAC_CRAFTING_TABLE.get(), pos, state);
    }

    /**
     * 每刻调用，交由基类的 tick 处理。
     */
    public static void tick(Level level, BlockPos pos, BlockState state, ZodiacCraftingTableBlockEntity be) {
        // The cast picks the base class's tick overload; without it the call would resolve to this
        // same method and recurse without end.
        tick(level, pos, state, (AbstractZodiacProjectorBlockEntity) be);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.furyborn.zodiac_crafting_table");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        // The player argument is unused; the menu gets only the container id, the player's
        // inventory and this block entity.
        return new ZodiacCraftingTableMenu(containerId, inventory, this);
    }
}
