// Stand-in for Minecraft 1.20.1 ItemStack (with Forge's capabilities): an item, a count and a tag; only what furyborn
// and the stand-in host call.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    private static final Item AIR = new Item(new Item.Properties());
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;
    private ICapabilityProvider capabilities;
    private boolean capabilitiesInitialized;

    public ItemStack(@Nullable ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, tag.m_128445_("Count"));
        if (tag.m_128441_("tag")) stack.tag = tag.m_128469_("tag").m_6426_();
        return stack;
    }

    public static ItemStack of(CompoundTag tag) {
        return m_41712_(tag);
    }

    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(m_41720_());
        out.m_128359_("id", key == null ? "minecraft:air" : key.toString());
        out.m_128344_("Count", (byte) count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    public CompoundTag save(CompoundTag out) {
        return m_41739_(out);
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == AIR || count <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? AIR : item;
    }

    public Item getItem() {
        return m_41720_();
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41769_(int amount) {
        m_41764_(count + amount);
    }

    public void m_41774_(int amount) {
        m_41769_(-amount);
    }

    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack split = m_41777_();
        split.m_41764_(taken);
        m_41774_(taken);
        return split;
    }

    /**
     * Capabilities are not copied here; Forge's copy carries their saved data to the new stack.
     */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public boolean m_41782_() {
        return !m_41619_() && tag != null && !tag.equals(new CompoundTag());
    }

    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(@Nullable CompoundTag tag) {
        this.tag = tag;
    }

    /**
     * Compares no capabilities here, unlike Forge, which also needs them to match.
     */
    public static boolean m_150942_(ItemStack first, ItemStack second) {
        if (!first.m_150930_(second.m_41720_())) return false;
        return first.m_41619_() && second.m_41619_() || Objects.equals(first.tag, second.tag);
    }

    /**
     * Ignores a custom name in the display tag; Minecraft shows that name instead of the item's.
     */
    public Component m_41786_() {
        return m_41720_().m_7626_(this);
    }

    public Rarity m_41791_() {
        return m_41720_().m_41460_(this);
    }

    public boolean m_41790_() {
        return m_41720_().m_5812_(this);
    }

    /**
     * Builds only the name line and the item's own lines; Minecraft adds enchantments, attribute
     * modifiers and advanced details, then posts ItemTooltipEvent.
     */
    public List<Component> m_41651_(@Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.m_237119_().m_7220_(m_41786_()).m_130940_(m_41791_().f_43028_));
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }

    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    /**
     * Awards no item-used stat here, unlike Minecraft, which does when the item's hook returns
     * true.
     */
    public boolean m_41640_(LivingEntity target, Player attacker) {
        return m_41720_().m_7579_(this, target, attacker);
    }

    public int m_41779_() {
        return m_41720_().m_8105_(this);
    }

    public UseAnim m_41780_() {
        return m_41720_().m_6164_(this);
    }

    public void m_41731_(Level level, LivingEntity entity, int remainingTicks) {
        m_41720_().m_5929_(level, entity, this, remainingTicks);
    }

    public void m_41674_(Level level, LivingEntity entity, int remainingTicks) {
        m_41720_().m_5551_(this, level, entity, remainingTicks);
    }

    public ItemStack m_41671_(Level level, LivingEntity entity) {
        return m_41720_().m_5922_(this, level, entity);
    }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) {
        return m_41720_().getAttributeModifiers(slot, this);
    }

    /**
     * Builds the capabilities on the first query, with no saved data; Forge builds them when the
     * stack is made.
     */
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
        if (!capabilitiesInitialized) {
            capabilitiesInitialized = true;
            capabilities = m_41619_() ? null : item.initCapabilities(this, null);
        }
        return capabilities == null ? LazyOptional.empty() : capabilities.getCapability(capability, side);
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        return getCapability(capability, null);
    }
}
