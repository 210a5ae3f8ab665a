// Stand-in for SlashBlade SlashArts: an entry of the slashblade:slash_arts registry; a charged blade's release calls doArts.
package mods.flammpfeil.slashblade.slasharts;

import java.util.function.Function;

import mods.flammpfeil.slashblade.SlashBlade;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class SlashArts {
    public static final ResourceKey<Registry<SlashArts>> REGISTRY_KEY = ResourceKey.m_135788_(new ResourceLocation(SlashBlade.MODID, "slash_arts"));
    private final Function<LivingEntity, ResourceLocation> comboState;

    public SlashArts(Function<LivingEntity, ResourceLocation> state) {
        this.comboState = state;
    }

    public void setComboStateJust(Function<LivingEntity, ResourceLocation> state) {
    }

    public void setComboStateSuper(Function<LivingEntity, ResourceLocation> state) {
    }

    /**
     * The type is ignored and the constructor's state is always returned, whereas SlashBlade picks
     * the just or super state by type, and the two setters above drop their state.
     */
    public ResourceLocation doArts(ArtsType type, LivingEntity user) {
        return comboState.apply(user);
    }

    public enum ArtsType {
        Success
    }
}
