/*
 * Menu for the zodiac item container. AbstractZodiacProjectorMenu does all slot and validity work,
 * and this class only supplies the registered menu type, the container block and the matching
 * block entity.
 */
package FentaRen.furyborn.menu;

import FentaRen.furyborn.block.FuryBornBlocks;
import FentaRen.furyborn.blockentity.ZodiacItemContainerBlockEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ZodiacItemContainerMenu extends AbstractZodiacProjectorMenu<ZodiacItemContainerBlockEntity> {
    /**
     * Factory path: the block entity is found from data read from the buffer, then passed to the
     * typed constructor.
     */
    public ZodiacItemContainerMenu(int containerId, Inventory inventory, FriendlyByteBuf buffer) {
        this(containerId, inventory, getBlockEntity(inventory, buffer));
    }

    public ZodiacItemContainerMenu(int containerId, Inventory inventory, ZodiacItemContainerBlockEntity blockEntity) {
        super(FuryBornMenus.ZODIAC_ITEM_CONTAINER.get(), containerId, inventory, blockEntity, FuryBornBlocks.ZODIAC_ITEM_CONTAINER.get());
    }

    private static ZodiacItemContainerBlockEntity getBlockEntity(Inventory inventory, FriendlyByteBuf buffer) {
        BlockEntity blockEntity = inventory.f_35978_.m_9236_().m_7702_(buffer.m_130135_());
        if (blockEntity instanceof ZodiacItemContainerBlockEntity container) {
            return container;
        }
        // Reached when the lookup gives null or another block entity type, so no menu is built
        // over the wrong object.
        throw new IllegalStateException("Expected ZodiacItemContainerBlockEntity");
    }
}
