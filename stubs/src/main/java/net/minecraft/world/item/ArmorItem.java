// Stand-in for Minecraft 1.20.1 ArmorItem: armour for one equipment slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    protected final Type f_265916_;

    /**
     * Ignores the material, so no armour or toughness modifiers follow, unlike Minecraft.
     */
    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties);
        this.f_265916_ = type;
    }

    public Type m_266204_() {
        return f_265916_;
    }

    public EquipmentSlot m_40402_() {
        return f_265916_.m_266308_();
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }

        public EquipmentSlot m_266308_() {
            return slot;
        }
    }
}
