// Stand-in for Minecraft 1.20.1 ItemEntity: an item stack lying in the level; it despawns after 6000 ticks.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Sets no random starting motion, unlike Minecraft's constructor, which does.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        item = stack;
    }

    public ItemStack getItem() {
        return item;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_ && ++age >= 6000) m_146870_();
    }

    /**
     * Defines no synched data here; Minecraft syncs the stack through it.
     */
    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", age);
        if (!item.m_41619_()) tag.m_128365_("Item", item.save(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        age = tag.m_128451_("Age");
        item = ItemStack.of(tag.m_128469_("Item"));
        if (item.m_41619_()) m_146870_();
    }
}
