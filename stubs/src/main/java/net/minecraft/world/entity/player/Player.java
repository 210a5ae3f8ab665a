// Stand-in for Minecraft 1.20.1 Player: inventory-backed equipment, abilities, stats, messages, sleeping, and the Forge
// player tick events around each tick; an attack posts AttackEntityEvent, then hurts the target with the held item.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.ForgeEventFactory;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final Map<ResourceLocation, Integer> stats = new HashMap<>();
    public final List<Component> messages = new ArrayList<>();
    public AbstractContainerMenu f_36096_;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public static AttributeSupplier.Builder m_36340_() {
        AttributeSupplier.Builder builder = LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).m_22266_(Attributes.f_22283_);
        if (ForgeMod.ENTITY_REACH.isPresent()) builder.m_22266_(ForgeMod.ENTITY_REACH.get());
        return builder;
    }

    @Override
    public void m_8119_() {
        ForgeEventFactory.onPlayerPreTick(this);
        super.m_8119_();
        ForgeEventFactory.onPlayerPostTick(this);
    }

    /**
     * Only genericKill gets past invulnerability here; Minecraft lets through every damage type in
     * its bypasses-invulnerability tag.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (abilities.invulnerable && !"genericKill".equals(source.getMsgId())) return false;
        return super.m_6469_(source, amount);
    }

    @Override
    protected SoundSource getSoundSource() {
        return SoundSource.PLAYERS;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public void onUpdateAbilities() {
    }

    /**
     * Answered from the instabuild ability here; Minecraft's players answer from their game mode.
     */
    public boolean m_7500_() {
        return abilities.instabuild;
    }

    public boolean isCreative() {
        return m_7500_();
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) return inventory.m_36056_();
        if (slot == EquipmentSlot.OFFHAND) return inventory.f_35976_.get(0);
        return inventory.f_35975_.get(slot.m_20749_());
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.f_35974_.set(inventory.f_35977_, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.f_35976_.set(0, stack);
        else inventory.f_35975_.set(slot.m_20749_(), stack);
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        return inventory.f_35975_;
    }

    /**
     * Drops everything here; Minecraft keeps the inventory under the keepInventory rule and first
     * destroys vanishing-cursed items.
     */
    @Override
    protected void m_5907_() {
        inventory.dropAll();
    }

    /**
     * Sets no pickup delay or thrower, unlike Minecraft, which gives a 40-tick pickup delay.
     */
    public ItemEntity drop(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), getEyeY() - 0.3, m_20189_(), stack);
        if (!dropAround) item.m_20256_(m_20154_().m_82490_(0.3));
        else item.m_20256_(new Vec3((f_19796_.m_188500_() - 0.5) * 0.5, 0.2, (f_19796_.m_188500_() - 0.5) * 0.5));
        if (capturedDrops != null) capturedDrops.add(item);
        else m_9236_().m_7967_(item);
        return item;
    }

    /**
     * No cooldown scaling, critical hits, sweeps, knockback or enchantment damage, unlike
     * Minecraft's attack.
     */
    public void m_5706_(Entity target) {
        ForgeHooks.onPlayerAttackTarget(this);
        ItemStack held = m_21205_();
        if (target.m_6469_(m_9236_().m_269111_().m_269075_(this), (float) m_21133_(Attributes.f_22281_))
                && !m_9236_().f_46443_ && !held.m_41619_() && target instanceof LivingEntity living) held.m_41640_(living, this);
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    public void m_36220_(ResourceLocation stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public int getStat(ResourceLocation stat) {
        return stats.getOrDefault(stat, 0);
    }

    /**
     * Only stops using the item here; Minecraft also puts the shield on a 100-tick cooldown.
     */
    public void m_36384_(boolean becauseOfAxe) {
        if (becauseOfAxe || f_19796_.m_188501_() < 0.25F) m_21253_();
    }

    public void m_6145_(boolean wakeImmediately, boolean updateLevelForSleepingPlayers) {
        stopSleeping();
    }
}
