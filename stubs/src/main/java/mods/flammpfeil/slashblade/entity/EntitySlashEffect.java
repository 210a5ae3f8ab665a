// Stand-in for SlashBlade EntitySlashEffect: a slash that stays where it is put for LIFETIME ticks and, on the server,
// hurts the living entities its box touches (each once, or every tick when cycle hit), never its owner.
package mods.flammpfeil.slashblade.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EntitySlashEffect extends Entity {
    public static final int LIFETIME = 10;
    private final Set<LivingEntity> hit = new HashSet<>();
    private Entity owner;
    private float rotationRoll;
    private int color;
    private double damage;
    private float baseSize = 1.0F;
    private boolean cycleHit;
    private int age;

    public EntitySlashEffect(EntityType<? extends EntitySlashEffect> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) {
        this.owner = owner;
    }

    public Entity m_19749_() {
        return owner;
    }

    public void setRotationRoll(float roll) {
        this.rotationRoll = roll;
    }

    public float getRotationRoll() {
        return rotationRoll;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    public double getDamage() {
        return damage;
    }

    public void setBaseSize(float size) {
        this.baseSize = size;
    }

    public float getBaseSize() {
        return baseSize;
    }

    public void setCycleHit(boolean cycleHit) {
        this.cycleHit = cycleHit;
    }

    /**
     * Defines no synced entity data, so roll, colour and size never reach clients; SlashBlade's
     * slash effect syncs such values through entity data.
     */
    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        if (++age > LIFETIME) {
            m_146870_();
            return;
        }
        for (LivingEntity target : m_9236_().m_6443_(LivingEntity.class, m_20191_(), e -> e != owner && e.m_6084_())) {
            if (cycleHit || hit.add(target)) target.m_6469_(m_9236_().m_269111_().m_269104_(this, owner), (float) damage);
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("RotationRoll", rotationRoll);
        tag.m_128405_("Color", color);
        tag.m_128350_("Damage", (float) damage);
        tag.m_128350_("BaseSize", baseSize);
        tag.m_128379_("CycleHit", cycleHit);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        rotationRoll = tag.m_128457_("RotationRoll");
        color = tag.m_128451_("Color");
        damage = tag.m_128457_("Damage");
        baseSize = tag.m_128457_("BaseSize");
        cycleHit = tag.m_128471_("CycleHit");
    }
}
