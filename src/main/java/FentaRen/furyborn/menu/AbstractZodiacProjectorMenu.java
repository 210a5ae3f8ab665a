/*
 * Lays out a projector block's item grid and the player's inventory as one container menu, where
 * slot index order decides transfer direction. Grid slots read and write the block entity's item
 * handler and reject insertion and removal while `isLocked()` is true. Shift-clicks move stacks
 * between the grid range and the player range and are refused outright when locked. The menu stays
 * valid only while the player is in range of the block's position and that position still holds
 * `validBlock`.
 */
package FentaRen.furyborn.menu;

import FentaRen.furyborn.blockentity.AbstractZodiacProjectorBlockEntity;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.items.SlotItemHandler;

public abstract class AbstractZodiacProjectorMenu<B extends AbstractZodiacProjectorBlockEntity> extends AbstractContainerMenu {
    public static final int MACHINE_SLOTS = AbstractZodiacProjectorBlockEntity.SLOT_COUNT;
    public static final int PLAYER_INV_START = MACHINE_SLOTS;
    /**
     * Grid slots take indices 0 to `MACHINE_SLOTS`-1 and the 36 player slots follow; these ranges
     * hold only if the grid loop adds exactly `MACHINE_SLOTS` slots.
     */
    public static final int PLAYER_INV_END = PLAYER_INV_START + 36;

    private static final int PLAYER_INV_X = 179;
    private static final int PLAYER_INV_Y = 304;

    private final B blockEntity;
    private final ContainerLevelAccess access;
    private final Block validBlock;

    protected AbstractZodiacProjectorMenu(MenuType<?> menuType, int containerId, Inventory inventory, B blockEntity, Block validBlock) {
        super(menuType, containerId);
        this.blockEntity = blockEntity;
        this.access = ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_());
        this.validBlock = validBlock;

        // 15x15 grid of machine slots
        for (int row = 0; row < AbstractZodiacProjectorBlockEntity.GRID_SIZE; row++) {
            for (int col = 0; col < AbstractZodiacProjectorBlockEntity.GRID_SIZE; col++) {
                // The slot index is row-major, so row 2, column 3 uses handler slot
                // `2*GRID_SIZE+3` and sits at x=62, y=54.
                int slot = row * AbstractZodiacProjectorBlockEntity.GRID_SIZE + col;

                m_38897_(new SlotItemHandler(blockEntity.getItems(), slot, 8 + col * 18, 18 + row * 18) {
                    @Override
                    public boolean m_5857_(ItemStack stack) {
                        // While locked, this and the override below block both inserting and
                        // taking stacks, so the grid cannot change through clicks.
                        return !AbstractZodiacProjectorMenu.this.blockEntity.isLocked() && super.m_5857_(stack);
                    }

                    @Override
                    public boolean m_8010_(Player player) {
                        return !AbstractZodiacProjectorMenu.this.blockEntity.isLocked() && super.m_8010_(player);
                    }
                });
            }
        }

        addPlayerInventory(inventory, PLAYER_INV_X, PLAYER_INV_Y);
    }

    public B getBlockEntity() {
        return blockEntity;
    }

    @Override
    public boolean m_6875_(Player player) {
        return AbstractContainerMenu.m_38889_(access, player, validBlock);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // The lock check comes first so shift-clicking cannot move items in either direction while
        // locked.
        if (blockEntity.isLocked()) {
            return ItemStack.f_41583_;
        }

        ItemStack result = ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);

        if (slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            // The caller gets a copy of the stack as it was before the move, while the slot's own
            // stack is shrunk in place by `m_38903_`.
            result = stack.m_41777_();

            if (index < MACHINE_SLOTS) {
                // Grid stacks go to the player range with true as the last argument, and player
                // stacks go to the grid with false; a failed move returns empty and leaves the
                // slot unchanged.
                if (!m_38903_(stack, PLAYER_INV_START, PLAYER_INV_END, true)) {
                    return ItemStack.f_41583_;
                }
            } else {
                if (!m_38903_(stack, 0, MACHINE_SLOTS, false)) {
                    return ItemStack.f_41583_;
                }
            }

            // A fully moved stack leaves the slot set to empty, and a partly moved one only has
            // its slot marked changed.
            if (stack.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }

        return result;
    }

    private void addPlayerInventory(Inventory inventory, int x, int y) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // The inventory index skips the first 9 hotbar indices, so row 1, column 0 maps to
                // index 18 at x=179, y=322.
                m_38897_(new Slot(inventory, col + row * 9 + 9, x + col * 18, y + row * 18));
            }
        }

        for (int col = 0; col < 9; col++) {
            // Hotbar indices 0 to 8 sit 58 pixels below the top of the main rows, at y=362.
            m_38897_(new Slot(inventory, col, x + col * 18, y + 58));
        }
    }
}
