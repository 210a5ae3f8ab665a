/*
 * Block entity for the zodiac item container, built the same way as the crafting table. It defers
 * ticking to the projector base class and supplies a ZodiacItemContainerMenu under its own title
 * key.
 */
package FentaRen.furyborn.blockentity;

import FentaRen.furyborn.menu.ZodiacItemContainerMenu;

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
 * 黄道物品容器的方块实体。
 * <p>
 * 每刻逻辑沿用 AbstractZodiacProjectorBlockEntity。
 */
public class ZodiacItemContainerBlockEntity extends AbstractZodiacProjectorBlockEntity
        implements MenuProvider {

    public ZodiacItemContainerBlockEntity(BlockPos pos, BlockState state) {
        super(FuryBornBlockEntities.ZODIAC_ITEM_CONTAINER.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ZodiacItemContainerBlockEntity be) {
        // Casting to the base type selects the inherited static tick; passing be uncast would bind
        // to this method again and recurse.
        tick(level, pos, state, (AbstractZodiacProjectorBlockEntity) be);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.furyborn.zodiac_item_container");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        // Each call makes a fresh menu tied to this block entity and the opening player's
        // inventory.
        return new ZodiacItemContainerMenu(containerId, inventory, this);
    }
}
