// Stand-in for SlashBlade ISlashBladeState: the blade's state as furyborn sets and reads it.
package mods.flammpfeil.slashblade.capability.slashblade;

import java.awt.Color;

import net.minecraft.resources.ResourceLocation;

public interface ISlashBladeState {
    void setTranslationKey(String key);

    void setDefaultBewitched(boolean bewitched);

    boolean isDefaultBewitched();

    void setTexture(ResourceLocation texture);

    void setModel(ResourceLocation model);

    void setBaseAttackModifier(float modifier);

    void setMaxDamage(int maxDamage);

    void setEffectColor(Color color);

    void setSlashArtsKey(ResourceLocation key);

    ResourceLocation getSlashArtsKey();

    boolean hasSpecialEffect(ResourceLocation id);

    void addSpecialEffect(ResourceLocation id);

    void setSealed(boolean sealed);

    boolean isSealed();
}
