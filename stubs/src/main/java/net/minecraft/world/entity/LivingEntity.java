// Stand-in for Minecraft 1.20.1 LivingEntity: health from attributes, hurt/death/drops with Forge's events, effects,
// equipment (with its attribute modifiers), item use, swinging, jumping and sleeping.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ForgeMod;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private float health;
    private float lastHurt;
    private boolean dead;
    private int deathTime;
    public int f_20916_;
    public float f_20885_, f_20883_;
    public boolean f_20911_;
    public int f_20913_;
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private BlockPos sleepingPos;
    protected Collection<ItemEntity> capturedDrops;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        health = m_21233_();
        f_20885_ = f_20883_ = m_146908_();
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
    }

    /**
     * The game also adds armour and armour toughness, and Forge adds more, such as swim speed.
     */
    public static AttributeSupplier.Builder m_21183_() {
        AttributeSupplier.Builder builder = AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_);
        if (ForgeMod.STEP_HEIGHT_ADDITION.isPresent()) builder.m_22266_(ForgeMod.STEP_HEIGHT_ADDITION.get());
        return builder;
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = getAttribute(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute + " on " + this);
        return instance.m_22135_();
    }

    public float m_21223_() {
        return health;
    }

    public float getHealth() {
        return m_21223_();
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(m_21233_(), health));
    }

    public void setHealth(float health) {
        m_21153_(health);
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public float getMaxHealth() {
        return m_21233_();
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    /**
     * Unlike the game, no invulnerability check, Forge attack event or shield block happens here.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_21224_()) return false;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            actuallyHurt(source, amount);
            f_20916_ = 10;
        }
        if (m_21224_()) m_6667_(source);
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        amount = ForgeHooks.onLivingHurt(this, source, amount);
        if (amount <= 0.0F) return;
        // Armour, protection and absorption never lower the amount here, as they do in the game.
        amount = ForgeHooks.onLivingDamage(this, source, amount);
        if (amount != 0.0F) m_21153_(health - amount);
    }

    /**
     * The game also credits the killer, broadcasts the death and sets the dying pose; none of that
     * happens here.
     */
    public void m_6667_(DamageSource source) {
        if (ForgeHooks.onLivingDeath(this)) return;
        if (m_213877_() || dead) return;
        if (isSleeping()) stopSleeping();
        dead = true;
        if (!m_9236_().f_46443_) dropAllDeathLoot(source);
    }

    public void die(DamageSource source) {
        m_6667_(source);
    }

    public void kill() {
        m_6469_(m_269291_().genericKill(), Float.MAX_VALUE);
    }

    protected void dropAllDeathLoot(DamageSource source) {
        int looting = ForgeHooks.getLootingLevel(this, source.m_7639_(), source);
        // The game judges a recent hit by how lately a player hurt this entity, and checks the
        // mob-loot rule before loot.
        boolean recentlyHit = source.m_7639_() instanceof Player;
        capturedDrops = new ArrayList<>();
        m_7625_(source, recentlyHit);
        m_7472_(source, looting, recentlyHit);
        m_5907_();
        m_21226_();
        Collection<ItemEntity> drops = capturedDrops;
        capturedDrops = null;
        if (!ForgeHooks.onLivingDrops(this, source, drops)) drops.forEach(m_9236_()::m_7967_);
    }

    protected void m_7625_(DamageSource source, boolean recentlyHit) {
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    protected void m_5907_() {
    }

    protected void m_21226_() {
        // The game normally needs a recent player hit, lets Forge change the amount and splits it
        // over several orbs.
        int reward = getExperienceReward();
        if (reward > 0 && !m_9236_().f_46443_) m_9236_().m_7967_(new ExperienceOrb(m_9236_(), m_20185_(), m_20186_(), m_20189_(), reward));
    }

    protected int getExperienceReward() {
        return 0;
    }

    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack);
        if (capturedDrops != null) capturedDrops.add(item);
        else m_9236_().m_7967_(item);
        return item;
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (f_20916_ > 0) f_20916_--;
        // Only durations count down here; the game also runs each effect's tick and removal
        // callbacks.
        activeEffects.values().removeIf(effect -> !effect.tick());
        if (m_21224_() && ++deathTime >= 20 && !m_9236_().f_46443_ && !m_213877_()) m_142687_(RemovalReason.KILLED);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        updateUsingItem();
        detectEquipmentUpdates();
        aiStep();
    }

    protected void aiStep() {
        if (f_20911_ && ++f_20913_ >= 6) {
            f_20913_ = 0;
            f_20911_ = false;
        }
        if (!m_21224_()) serverAiStep();
        // Fixed drag and no gravity or collision here, unlike the game's travel step.
        Vec3 motion = m_20184_();
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        m_20256_(motion.m_82542_(0.91, 0.98, 0.91));
    }

    protected void serverAiStep() {
    }

    public void m_6135_() {
        Vec3 motion = m_20184_();
        m_20256_(new Vec3(motion.f_82479_, 0.42, motion.f_82481_));
        ForgeHooks.onLivingJump(this);
    }

    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack old = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            ItemStack now = getItemBySlot(slot);
            // Compared by reference; the game compares contents against a saved copy and posts
            // Forge's equipment-change event.
            if (old == now) continue;
            old.getAttributeModifiers(slot).forEach((attribute, modifier) -> {
                AttributeInstance instance = getAttribute(attribute);
                if (instance != null) instance.removeModifier(modifier.m_22209_());
            });
            now.getAttributeModifiers(slot).forEach((attribute, modifier) -> {
                AttributeInstance instance = getAttribute(attribute);
                if (instance != null) {
                    instance.removeModifier(modifier.m_22209_());
                    instance.addTransientModifier(modifier);
                }
            });
            lastEquipment.put(slot, now);
        }
    }

    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        // Here the new instance simply replaces the old; the game also fires Forge's effect events
        // and keeps a weaker effect hidden beneath.
        if (old != null && (old.getAmplifier() > effect.getAmplifier() || old.getAmplifier() == effect.getAmplifier() && old.getDuration() >= effect.getDuration())) return false;
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public boolean removeAllEffects() {
        boolean any = !activeEffects.isEmpty();
        activeEffects.clear();
        return any;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems[slot.m_20749_()] : armorItems[slot.m_20749_()];
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) handItems[slot.m_20749_()] = stack;
        else armorItems[slot.m_20749_()] = stack;
    }

    public Iterable<ItemStack> m_6168_() {
        return List.of(armorItems);
    }

    public Iterable<ItemStack> getArmorSlots() {
        return m_6168_();
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getMainHandItem() {
        return m_21205_();
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    public void m_6674_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && stack.m_41720_().onEntitySwing(stack, this)) return;
        // Fixed 3 here; the game uses half a swing duration that haste and mining fatigue change.
        if (!f_20911_ || f_20913_ >= 3 || f_20913_ < 0) {
            f_20913_ = -1;
            f_20911_ = true;
        }
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
        useItemRemaining = stack.m_41779_();
        usedHand = hand;
    }

    private void updateUsingItem() {
        if (!m_6117_()) return;
        if (m_21120_(usedHand) != useItem) {
            m_21253_();
            return;
        }
        useItem.m_41731_(m_9236_(), this, useItemRemaining);
        if (--useItemRemaining == 0 && !m_9236_().f_46443_) {
            ItemStack result = useItem.m_41671_(m_9236_(), this);
            if (result != useItem) setItemInHand(usedHand, result);
            m_21253_();
        }
    }

    public void m_5810_() {
        if (m_6117_()) useItem.m_41674_(m_9236_(), this, useItemRemaining);
        m_21253_();
    }

    public void m_21253_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    public ItemStack m_21211_() {
        return useItem;
    }

    public int m_21212_() {
        return useItemRemaining;
    }

    public InteractionHand m_7655_() {
        return usedHand;
    }

    public boolean m_21254_() {
        return m_6117_() && useItem.m_41780_() == UseAnim.BLOCK && useItem.m_41779_() - useItemRemaining >= 5;
    }

    public void m_147240_(double strength, double dx, double dz) {
        // The game first posts Forge's knockback event, which can cancel the push or change it.
        AttributeInstance resistance = getAttribute(Attributes.f_22278_);
        strength *= 1.0 - (resistance == null ? 0.0 : resistance.m_22135_());
        if (strength <= 0.0) return;
        Vec3 motion = m_20184_();
        Vec3 push = new Vec3(dx, 0.0, dz).m_82541_().m_82490_(strength);
        m_20256_(new Vec3(motion.f_82479_ / 2.0 - push.f_82479_, onGround() ? Math.min(0.4, motion.f_82480_ / 2.0 + strength) : motion.f_82480_, motion.f_82481_ / 2.0 - push.f_82481_));
    }

    public void m_5802_(BlockPos pos) {
        sleepingPos = pos;
        m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.6875, pos.m_123343_() + 0.5);
        m_20256_(Vec3.f_82478_);
    }

    public void stopSleeping() {
        sleepingPos = null;
    }

    public boolean isSleeping() {
        return sleepingPos != null;
    }
}
