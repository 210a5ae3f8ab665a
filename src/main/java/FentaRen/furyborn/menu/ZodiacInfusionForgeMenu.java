/*
 * Menu for the zodiac infusion forge. It shows one output slot taken from the block entity's
 * output handler, followed by the 36 player inventory slots. Index 0 is the output and indices 1
 * to 36 belong to the player, which is the layout the shift-click logic relies on. The forge's
 * level and position feed the ContainerLevelAccess that m_6875_ checks against the forge block.
 */
package FentaRen.furyborn.menu;

import FentaRen.furyborn.block.FuryBornBlocks;
import FentaRen.furyborn.blockentity.ZodiacInfusionForgeBlockEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;

public class ZodiacInfusionForgeMenu extends AbstractContainerMenu {
    public static final int OUTPUT_SLOT = 0;
    public static final int PLAYER_INV_START = 1;
    /**
     * Exclusive bound: 1 + 36 = 37, covering the 27 main slots and 9 hotbar slots that
     * addPlayerInventory adds, in that order.
     */
    public static final int PLAYER_INV_END = PLAYER_INV_START + 36;

    /**
     * Top-left corner of the player grid; the hotbar row is placed at 126 + 58 = 184.
     */
    private static final int PLAYER_INV_X = 62;
    private static final int PLAYER_INV_Y = 126;

    private final ZodiacInfusionForgeBlockEntity blockEntity;
    private final ContainerLevelAccess access;

    public ZodiacInfusionForgeMenu(int containerId, Inventory inventory, FriendlyByteBuf buffer) {
        this(containerId, inventory, getBlockEntity(inventory, buffer));
    }

    public ZodiacInfusionForgeMenu(int containerId, Inventory inventory, ZodiacInfusionForgeBlockEntity blockEntity) {
        super(FuryBornMenus.ZODIAC_INFUSION_FORGE.get(), containerId);
        this.blockEntity = blockEntity;
        // Built once from the block entity's own level and position, so m_6875_ always tests
        // against this forge.
        this.access = ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_());

        // Output-only slot
        m_38897_(new SlotItemHandler(blockEntity.getOutput(), OUTPUT_SLOT, 239, 58) {
            @Override
            public boolean m_5857_(@NotNull ItemStack stack) {
                return false;
            }
        });

        addPlayerInventory(inventory, PLAYER_INV_X, PLAYER_INV_Y);
    }

    public ZodiacInfusionForgeBlockEntity getBlockEntity() {
        return blockEntity;
    }

    @Override
    public boolean m_6875_(Player player) {
        return AbstractContainerMenu.m_38889_(access, player, FuryBornBlocks.ZODIAC_INFUSION_FORGE.get());
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Stays empty unless something is moved, and an empty result ends the shift-click.
        ItemStack result = ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);

        if (slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            // Copied before moving, so the returned value reflects the stack as it was before the
            // transfer.
            result = stack.m_41777_();

            // Only the output slot can be shift-clicked out; clicks on player slots 1 to 36 change
            // nothing.
            if (index != OUTPUT_SLOT) {
                return ItemStack.f_41583_;
            }

            // The range 1 to 37 (exclusive) targets only player slots; if nothing fits, the output
            // is left untouched.
            if (!m_38903_(stack, PLAYER_INV_START, PLAYER_INV_END, true)) {
                return ItemStack.f_41583_;
            }

            slot.m_40234_(stack, result);
            // If the whole stack moved, the slot is emptied; a leftover remainder stays and
            // m_6654_ is called on the slot.
            if (stack.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }

        return result;
    }

    /**
     * Adds the 27 main slots before the 9 hotbar slots, which produces the 1 to 36 index order
     * that PLAYER_INV_END assumes.
     */
    private void addPlayerInventory(Inventory inventory, int x, int y) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // The + 9 skips hotbar indices 0 to 8. For example, row 2, col 8 gives 8 + 18 + 9
                // = 35, the last main slot, and cells sit 18 pixels apart.
                m_38897_(new Slot(inventory, col + row * 9 + 9, x + col * 18, y + row * 18));
            }
        }

        for (int col = 0; col < 9; col++) {
            // Hotbar uses inventory indices 0 to 8, drawn 58 pixels below the grid top, below the
            // three 18-pixel rows.
            m_38897_(new Slot(inventory, col, x + col * 18, y + 58));
        }
    }

    private static ZodiacInfusionForgeBlockEntity getBlockEntity(Inventory inventory, FriendlyByteBuf buffer) {
        BlockEntity blockEntity = inventory.f_35978_.m_9236_().m_7702_(buffer.m_130135_());
        if (blockEntity instanceof ZodiacInfusionForgeBlockEntity forge) {
            return forge;
        }
        // A missing or differently typed block entity fails menu creation rather than giving a
        // menu with a null forge.
        throw new IllegalStateException("Expected ZodiacInfusionForgeBlockEntity");
    }
}
