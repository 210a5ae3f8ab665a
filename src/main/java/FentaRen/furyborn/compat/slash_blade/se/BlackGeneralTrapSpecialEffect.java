/*
 * Defines a special effect that passes fixed settings to its parent and builds its description
 * text from its id.
 */
package FentaRen.furyborn.compat.slash_blade.se;

import mods.flammpfeil.slashblade.registry.specialeffects.SpecialEffect;

import net.minecraft.network.chat.Component;

public class BlackGeneralTrapSpecialEffect extends SpecialEffect {

    public static final String SE_ID = "black_general_trap";

    public BlackGeneralTrapSpecialEffect() {
        super(30, true, true);
    }

    public Component getDescription() {
        // The key becomes "se.furyborn.black_general_trap", so renaming SE_ID changes it.
        return Component.m_237115_("se.furyborn." + SE_ID);
    }
}
