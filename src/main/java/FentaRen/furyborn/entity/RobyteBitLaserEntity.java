/*
 * Entity driven entirely on the server that lives for LIFE ticks under a Robyte owner. For its
 * first CHARGE ticks it turns to face its target, and on tick CHARGE it spawns one
 * RobyteLaserEntity in its own place and facing. It disappears early if its owner is gone or dead.
 * Only the owner's UUID is saved, and the target is held in memory only.
 */
package FentaRen.furyborn.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

// A Robyte's laser bit: it hovers where the Robyte put it, turns to its target while it charges, fires once, and goes
public class RobyteBitLaserEntity extends Entity {
    /**
     * Ticks spent aiming, and also the tick on which the beam spawns.
     */
    public static final int CHARGE = 20;
    /**
     * The bit lives 40 ticks, and its beam gets LIFE − CHARGE = 20 ticks, so both end on the same
     * tick.
     */
    private static final int LIFE = 40;

    /**
     * This is the only field written to disk; the cached entity is looked up again from it after
     * loading.
     */
    @Nullable private UUID ownerUUID;
    @Nullable private Entity cachedOwner;
    /**
     * Not saved, so a bit reloaded mid-charge fires straight ahead without turning.
     */
    @Nullable private LivingEntity target;

    public RobyteBitLaserEntity(EntityType<?> type, Level level) {
        super(type, level);
        // Sets noPhysics, so block collision does not move or stop the bit.
        this.f_19794_ = true;
    }

    @Override
    protected void m_8097_() {
    }

    /**
     * A null owner leaves any earlier owner in place instead of clearing it.
     */
    public void setOwner(@Nullable Entity owner) {
        if (owner != null) {
            this.ownerUUID = owner.m_20148_();
            this.cachedOwner = owner;
        }
    }

    @Nullable
    public UUID getOwnerUUID() {
        return this.ownerUUID;
    }

    @Nullable
    public Entity getOwner() {
        // The cache is used while its entity is not removed; otherwise only a server level can
        // look the UUID up again, and that gives null if the owner is not loaded, so the bit
        // discards itself.
        if (this.cachedOwner != null && !this.cachedOwner.m_213877_()) return this.cachedOwner;
        if (this.ownerUUID != null && this.m_9236_() instanceof ServerLevel serverLevel) {
            this.cachedOwner = serverLevel.m_8791_(this.ownerUUID);
            return this.cachedOwner;
        }
        return null;
    }

    public void setTarget(@Nullable LivingEntity target) {
        this.target = target;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Aiming, firing and removal all happen on the server; the client only shows the results.
        if (this.m_9236_().f_46443_) return;
        Entity owner = this.getOwner();
        // Removed once the tick count passes 40, or as soon as the owner cannot be found or is
        // dead.
        if (this.f_19797_ > LIFE || owner == null || !owner.m_6084_()) {
            this.m_146870_();
            return;
        }
        // Aims on every tick up to and including CHARGE, so the beam leaves with the last aim; a
        // dead or missing target freezes the current facing.
        if (this.f_19797_ <= CHARGE && this.target != null && this.target.m_6084_()) {
            float[] rot = RobyteEntity.aim(this.m_20182_(), RobyteEntity.center(this.target));
            this.m_146922_(rot[0]);
            this.m_146926_(rot[1]);
        }
        // The test uses ==, so the beam spawns only once, on tick 20.
        if (this.f_19797_ == CHARGE) {
            RobyteLaserEntity laser = FuryBornEntityTypes.ROBYTE_LASER.get().m_20615_(this.m_9236_());
            // The bit, not the Robyte, is recorded as the beam's owner.
            laser.setOwner(this);
            laser.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
            laser.setRadius(0.85F);
            laser.setMaxLife(LIFE - CHARGE);
            laser.setMuted(true);
            // True only when the owner is a RobyteEntity that reports isRebellion; any other owner
            // gives false.
            laser.setBadAttack(owner instanceof RobyteEntity robyte && robyte.isRebellion());
            this.m_9236_().m_7967_(laser);
        }
    }

    @Override
    protected void m_7378_(CompoundTag nbt) {
        if (nbt.m_128403_("Owner")) this.ownerUUID = nbt.m_128342_("Owner");
    }

    @Override
    protected void m_7380_(CompoundTag nbt) {
        if (this.ownerUUID != null) nbt.m_128362_("Owner", this.ownerUUID);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
