/*
 * Builds a SlashBlade item stack set up as the black general blade. get creates a stack of the
 * slashblade item from the Forge registry and passes it to init. init writes the translation key,
 * texture, model, attack, durability, colour, slash art and special effect into the stack's
 * blade-state capability. A boolean under SetBlackGeneralState in the stack's tag marks the setup
 * as done, so later init calls leave the state unchanged.
 */
package FentaRen.furyborn.compat.slash_blade;

import java.awt.Color;

import mods.flammpfeil.slashblade.item.ItemSlashBlade;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class BlackGeneralBlade {
    public static final ResourceLocation texture = new ResourceLocation("furyborn", "model/named/blackgeneral.png");
    public static final ResourceLocation model = new ResourceLocation("furyborn", "model/named/blackgeneral.obj");
    public static final ResourceLocation SE_ID =
            new ResourceLocation("furyborn", "black_general_trap");
    public static final ResourceLocation SA_ID =
            new ResourceLocation("furyborn", "black_general_strike");

    public static ItemStack get() {
        ItemStack stack = new ItemStack(
                ForgeRegistries.ITEMS.getValue(new ResourceLocation("slashblade", "slashblade")));
        init(stack);
        return stack;
    }

    public static void init(ItemStack stack) {
        // When the stack has no blade-state capability, nothing is written, not even the flag.
        stack.getCapability(ItemSlashBlade.BLADESTATE).ifPresent(state -> {
            CompoundTag tag = stack.m_41784_();
            if (!tag.m_128471_("SetBlackGeneralState")) {
                state.setTranslationKey("item.furyborn.blackgeneral");
                state.setDefaultBewitched(true);

                state.setTexture(texture);
                state.setModel(model);

                state.setBaseAttackModifier(10.0F);
                state.setMaxDamage(40);
                state.setEffectColor(new Color(1, 1, 1));
                state.setSlashArtsKey(SA_ID);

                // The guard keeps a second copy of the trap effect from being added.
                if (!state.hasSpecialEffect(SE_ID)) {
                    state.addSpecialEffect(SE_ID);
                }

                tag.m_128379_("SetBlackGeneralState", true);
            }
        });
    }
}
