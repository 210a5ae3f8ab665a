/*
 * Menu for the zodiac crafting table. AbstractZodiacProjectorMenu supplies all slot and validity
 * logic, and this class only passes in its registered menu type, the table block and the matching
 * block entity.
 */
package FentaRen.furyborn.menu;

import FentaRen.furyborn.block.FuryBornBlocks;
import FentaRen.furyborn.blockentity.ZodiacCraftingTableBlockEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ZodiacCraftingTableMenu extends AbstractZodiacProjectorMenu<ZodiacCraftingTableBlockEntity> {
    /**
     * Buffer path used by the menu factory: the block entity is found from data in the buffer,
     * then the typed constructor below takes over.
     */
    public ZodiacCraftingTableMenu(int containerId, Inventory inventory, FriendlyByteBuf buffer) {
        this(containerId, inventory, getBlockEntity(inventory, buffer));
    }

    public ZodiacCraftingTableMenu(int containerId, Inventory inventory, ZodiacCraftingTableBlockEntity blockEntity) {
        super(FuryBornMenus.ZODIAC_CRAFTING_TABLE.get(), containerId, inventory, blockEntity, FuryBornBlocks.ZODIAC_CRAFTING_TABLE.get());
    }

    private static ZodiacCraftingTableBlockEntity getBlockEntity(Inventory inventory, FriendlyByteBuf buffer) {
        BlockEntity blockEntity = inventory.f_35978_.m_9236_().m_7702_(buffer.m_130135_());
        if (blockEntity instanceof ZodiacCraftingTableBlockEntity table) {
            return table;
        }
        // A wrong block entity type, or none at all (instanceof is false for null), stops menu
        // creation here instead of building a menu over the wrong object.
        throw new IllegalStateException("Expected ZodiacCraftingTableBlockEntity");
    }
}
