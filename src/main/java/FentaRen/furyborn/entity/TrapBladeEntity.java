/*
 * A one-shot blade trap. It takes a random orientation on its first server tick and lives up to
 * 600 ticks, or 10 for the black general variant. Each server tick it looks for a living entity
 * other than its owner near its box. On the first one found it deals damage, spawns a slash effect
 * sharing its yaw, pitch and roll, and removes itself. The trigger flag, the three angles and the
 * variant flag sit in synced entity data, and the client copies the synced yaw and pitch each
 * tick. The owner is held as a live reference plus a UUID; only the UUID is saved, and the
 * reference is found again on the server.
 */
package FentaRen.furyborn.entity;

import FentaRen.furyborn.compat.slash_blade.WrappedSlashBladeRegistry;

import java.util.Iterator;
import java.util.UUID;

import mods.flammpfeil.slashblade.SlashBlade;
import mods.flammpfeil.slashblade.entity.EntitySlashEffect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkHooks;

public class TrapBladeEntity extends Entity {
    
    /**
     * Set to true when the trap fires; it can be read through isTriggered.
     */
    private static final EntityDataAccessor<Boolean> TRIGGERED = SynchedEntityData.m_135353_(TrapBladeEntity.class, EntityDataSerializers.f_135035_);
    
    // Rotation sync data
    private static final EntityDataAccessor<Float> SYNC_YAW = SynchedEntityData.m_135353_(TrapBladeEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> SYNC_PITCH = SynchedEntityData.m_135353_(TrapBladeEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> SYNC_ROLL = SynchedEntityData.m_135353_(TrapBladeEntity.class, EntityDataSerializers.f_135029_);

    // Black general variant flag
    private static final EntityDataAccessor<Boolean> IS_BLACK_GENERAL = SynchedEntityData.m_135353_(TrapBladeEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Ticks lived. The value 0 marks the first server tick, which is when the random orientation
     * is chosen.
     */
    private int lifeTime = 0;
    /**
     * The live reference is not saved; ownerUUID is what persists across a reload.
     */
    private LivingEntity owner;
    private UUID ownerUUID;

    public TrapBladeEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    /**
     * Passing null clears both the reference and the UUID, which leaves the trap with no owner to
     * exclude or credit.
     */
    public void setOwner(LivingEntity owner) {
        this.owner = owner;
        this.ownerUUID = owner != null ? owner.m_20148_() : null;
    }
    
    /**
     * The black general variant shortens lifetime to 10 ticks, doubles the hit radius to 3.0, and
     * spawns a black slash of base size 3.0.
     */
    public void setBlackGeneral(boolean isBlackGeneral) {
        this.f_19804_.m_135381_(IS_BLACK_GENERAL, isBlackGeneral);
    }

    public boolean isBlackGeneral() {
        return this.f_19804_.m_135370_(IS_BLACK_GENERAL);
    }

    // 同步发射时的角度，供客户端渲染
    public void setAttackRotation(float yaw, float pitch, float roll) {
        // Writing to synced data is how the server's angles reach the client for rendering.
        this.f_19804_.m_135381_(SYNC_YAW, yaw);
        this.f_19804_.m_135381_(SYNC_PITCH, pitch);
        this.f_19804_.m_135381_(SYNC_ROLL, roll);
    }

    public float getSyncYaw() { return this.f_19804_.m_135370_(SYNC_YAW); }
    public float getSyncPitch() { return this.f_19804_.m_135370_(SYNC_PITCH); }
    public float getSyncRoll() { return this.f_19804_.m_135370_(SYNC_ROLL); }

    @Override
    protected void m_8097_() {
        // Every accessor must be given a default here before it can be read or set.
        this.f_19804_.m_135372_(TRIGGERED, false);
        this.f_19804_.m_135372_(SYNC_YAW, 0f);
        this.f_19804_.m_135372_(SYNC_PITCH, 0f);
        this.f_19804_.m_135372_(SYNC_ROLL, 0f);
        this.f_19804_.m_135372_(IS_BLACK_GENERAL, false);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    public boolean isTriggered() { return this.f_19804_.m_135370_(TRIGGERED); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // Loaded traps restore lifeTime from the tag, so an already-running trap keeps its saved
        // roll instead of rolling new angles.
        if (!this.m_9236_().f_46443_ && this.lifeTime == 0) {
            float randYaw = this.m_9236_().f_46441_.m_188501_() * 360f;
            float randPitch = this.m_9236_().f_46441_.m_188501_() * 360f;
            float randRoll = this.m_9236_().f_46441_.m_188501_() * 360f;
            
            // 赋予初始朝向
            this.m_146922_(randYaw);
            this.m_146926_(randPitch);
            
            // 同步初始旋转，供客户端渲染
            setAttackRotation(randYaw, randPitch, randRoll);
        }

        // Apply synced rotation on Client Side
        if (this.m_9236_().f_46443_) {
            // The current rotation is copied to f_19859_ and f_19860_ before the synced values are
            // applied.
            this.f_19859_ = this.m_146908_();
            this.f_19860_ = this.m_146909_();
            this.m_146922_(this.getSyncYaw());
            this.m_146926_(this.getSyncPitch());
        }

        this.lifeTime++;
        
        // A normal trap is discarded on the tick lifeTime reaches 601, before it checks for
        // targets on that tick.
        int maxLife = this.isBlackGeneral() ? 10 : 600;
        if (this.lifeTime > maxLife) {
            this.m_146870_();
            return;
        }

        if (!this.m_9236_().f_46443_) {
            // A trap loaded from a save finds its owner again by its UUID
            if (this.owner == null && this.ownerUUID != null && this.m_9236_() instanceof ServerLevel serverLevel && serverLevel.m_8791_(this.ownerUUID) instanceof LivingEntity living) this.owner = living;
            // The box grows by hitRadius on every side, so 1.5 makes it 3 blocks wider on each
            // axis.
            double hitRadius = this.isBlackGeneral() ? 3.0 : 1.5;
            AABB box = this.m_20191_().m_82400_(hitRadius);
            // While owner is null, the owner test excludes nothing, so any living entity can set
            // the trap off.
            Iterator<LivingEntity> iterator = this.m_9236_().m_6443_(LivingEntity.class, box, e -> e != this.owner && e.m_6084_()).iterator();
            
            // Only the first entity returned fires the trap, even when several are inside the box.
            if (iterator.hasNext()) {
                LivingEntity target = iterator.next();
                this.triggerTrap(target);
            }
        }
    }

    private void triggerTrap(LivingEntity target) {
        this.f_19804_.m_135381_(TRIGGERED, true);
        
        // Without an owner, damage falls back to 15. The direct hit is skipped in that case, but
        // the slash still carries the 15.
        double damage = this.owner != null ? this.owner.m_21133_(Attributes.f_22281_) : 15.0;
        if (this.owner != null) {
            target.m_6469_(this.m_9236_().m_269111_().m_269104_(this, this.owner), (float)damage);
        }
        
        // triggerTrap is only called from the server branch of m_8119_, so this block runs on
        // every trigger.
        if (!this.m_9236_().f_46443_) {
            if (this.isBlackGeneral()) {
                // Black slash effect passing current roll orientation
                BlackSlashEffectEntity slash = new BlackSlashEffectEntity(WrappedSlashBladeRegistry.BLACK_SLASH_EFFECT.get(), this.m_9236_());
                slash.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                slash.m_146922_(this.m_146908_());
                slash.m_146926_(this.m_146909_());
                slash.setRotationRoll(this.getSyncRoll());
                // The owner may be null here when the trap was never given one or the UUID lookup
                // failed.
                slash.m_5602_(this.owner);
                slash.setColor(0x010101);
                slash.setDamage(damage);
                slash.setBaseSize(3.0F);
                this.m_9236_().m_7967_(slash);
            } else {
                // Standard effect passing current roll orientation
                EntitySlashEffect slash = new EntitySlashEffect(SlashBlade.RegistryEvents.SlashEffect, this.m_9236_());
                slash.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                slash.m_146922_(this.m_146908_());
                slash.m_146926_(this.m_146909_());
                slash.setRotationRoll(this.getSyncRoll());
                slash.m_5602_(this.owner);
                slash.setColor(0x00FF00);
                slash.setDamage(damage);
                slash.setBaseSize(1.5F);
                this.m_9236_().m_7967_(slash);
            }
            
            // The trap removes itself right after spawning the slash, so it fires at most once.
            this.m_146870_();
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Without the key, the variant keeps whatever value it already had.
        if (tag.m_128441_("IsBlackGeneral")) {
            this.setBlackGeneral(tag.m_128471_("IsBlackGeneral"));
        }
        this.lifeTime = tag.m_128451_("LifeTime");
        // Only roll comes from the tag; yaw and pitch are taken from the entity's current
        // rotation.
        this.setAttackRotation(this.m_146908_(), this.m_146909_(), tag.m_128457_("Roll"));
        if (tag.m_128403_("Owner")) this.ownerUUID = tag.m_128342_("Owner");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128379_("IsBlackGeneral", this.isBlackGeneral());
        tag.m_128405_("LifeTime", this.lifeTime);
        tag.m_128350_("Roll", this.getSyncRoll());
        // The Owner key is written only when a UUID exists, matching the presence check when
        // loading.
        if (this.ownerUUID != null) tag.m_128362_("Owner", this.ownerUUID);
    }
}
