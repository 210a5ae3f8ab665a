// Stand-in for SlashBlade's blade state: kept in the stack's "bladeState" tag, so copies and saves carry it.
package mods.flammpfeil.slashblade.capability.slashblade;

import java.awt.Color;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class SlashBladeState implements ISlashBladeState {
    private final ItemStack stack;

    public SlashBladeState(ItemStack stack) {
        this.stack = stack;
    }

    private static CompoundTag child(CompoundTag parent, String key) {
        if (!parent.m_128441_(key)) parent.m_128365_(key, new CompoundTag());
        return parent.m_128469_(key);
    }

    private CompoundTag tag() {
        return child(stack.m_41784_(), "bladeState");
    }

    private CompoundTag read() {
        CompoundTag root = stack.m_41783_();
        return root == null ? new CompoundTag() : root.m_128469_("bladeState");
    }

    @Override
    public void setTranslationKey(String key) {
        tag().m_128359_("translationKey", key);
    }

    @Override
    public void setDefaultBewitched(boolean bewitched) {
        tag().m_128379_("isDefaultBewitched", bewitched);
    }

    @Override
    public boolean isDefaultBewitched() {
        return read().m_128471_("isDefaultBewitched");
    }

    @Override
    public void setTexture(ResourceLocation texture) {
        tag().m_128359_("TextureName", texture.toString());
    }

    @Override
    public void setModel(ResourceLocation model) {
        tag().m_128359_("ModelName", model.toString());
    }

    @Override
    public void setBaseAttackModifier(float modifier) {
        tag().m_128350_("baseAttackModifier", modifier);
    }

    @Override
    public void setMaxDamage(int maxDamage) {
        tag().m_128405_("maxDamage", maxDamage);
    }

    @Override
    public void setEffectColor(Color color) {
        tag().m_128405_("SummonedSwordColor", color.getRGB());
    }

    @Override
    public void setSlashArtsKey(ResourceLocation key) {
        tag().m_128359_("SpecialAttackType", key.toString());
    }

    @Override
    public ResourceLocation getSlashArtsKey() {
        String key = read().m_128461_("SpecialAttackType");
        return key.isEmpty() ? null : new ResourceLocation(key);
    }

    @Override
    public boolean hasSpecialEffect(ResourceLocation id) {
        return read().m_128469_("SpecialEffects").m_128471_(id.toString());
    }

    @Override
    public void addSpecialEffect(ResourceLocation id) {
        child(tag(), "SpecialEffects").m_128379_(id.toString(), true);
    }

    @Override
    public void setSealed(boolean sealed) {
        tag().m_128379_("isSealed", sealed);
    }

    @Override
    public boolean isSealed() {
        return read().m_128471_("isSealed");
    }
}
