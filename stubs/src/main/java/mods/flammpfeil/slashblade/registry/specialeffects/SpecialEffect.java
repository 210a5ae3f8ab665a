// Stand-in for SlashBlade SpecialEffect: an entry of the slashblade:special_effect registry; a blade carries it by id.
package mods.flammpfeil.slashblade.registry.specialeffects;

import mods.flammpfeil.slashblade.SlashBlade;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class SpecialEffect {
    public static final ResourceKey<Registry<SpecialEffect>> REGISTRY_KEY = ResourceKey.m_135788_(new ResourceLocation(SlashBlade.MODID, "special_effect"));

    public SpecialEffect(int requestLevel, boolean isCopiable, boolean isRemovable) {
    }
}
