// Stand-in for SlashBlade SwordType: what a blade stack is, from its state.
package mods.flammpfeil.slashblade.item;

import java.util.EnumSet;

import net.minecraft.world.item.ItemStack;

public enum SwordType {
    BEWITCHED;

    public static EnumSet<SwordType> from(ItemStack stack) {
        EnumSet<SwordType> types = EnumSet.noneOf(SwordType.class);
        stack.getCapability(ItemSlashBlade.BLADESTATE).ifPresent(state -> {
            if (!state.isSealed() && state.isDefaultBewitched()) types.add(BEWITCHED);
        });
        return types;
    }
}
