/*
 * Extends a slash-effect entity with a strike flag that is synced to clients. While the flag is
 * set, the entity moves itself by its own velocity. On the server it also spawns particles and
 * damages living entities near it, other than its owner, whose hit cooldown has run out. The flag
 * is written to and read from saved entity data, and only the server removes the entity once its
 * strike counter passes 120.
 */
package FentaRen.furyborn.entity;

import java.util.List;

import mods.flammpfeil.slashblade.entity.EntitySlashEffect;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * 黑色斩击特效实体
 * 斩击状态下持续移动并伤害周围的生物
 */
public class BlackSlashEffectEntity extends EntitySlashEffect {

    /**
     * Registered with a default of false in the data-definition override so that isStrike reads
     * the same value on server and client.
     */
    private static final EntityDataAccessor<Boolean> IS_STRIKE = SynchedEntityData.m_135353_(BlackSlashEffectEntity.class, EntityDataSerializers.f_135035_);
    
    /**
     * Counts ticks spent in strike mode on both sides, but only the server acts on it.
     */
    private int strikeTicks = 0;

    public BlackSlashEffectEntity(EntityType<? extends EntitySlashEffect> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(IS_STRIKE, false);
    }

    public void setStrike(boolean strike) {
        this.f_19804_.m_135381_(IS_STRIKE, strike);
    }
    
    public boolean isStrike() {
        return this.f_19804_.m_135370_(IS_STRIKE);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (isStrike()) {
            this.setCycleHit(false);
            Vec3 motion = this.m_20184_();
            // Position is advanced by hand from the motion vector, so a motion of (0.5, 0, 0)
            // moves it half a block along x on each strike tick.
            this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
            
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123765_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 5, 1.0, 1.0, 1.0, 0.0);

                double radius = 24.0D;
                // Inflating by 24 on every side turns a 1-block box into one 49 blocks wide, so
                // the search reaches far beyond the slash itself.
                AABB searchBox = this.m_20191_().m_82377_(radius, radius, radius);
                
                List<LivingEntity> nearbyEntities = serverLevel.m_6443_(LivingEntity.class, searchBox, (target) -> {
                    return target.m_6084_() && target != this.m_19749_();
                });
                
                for (LivingEntity target : nearbyEntities) {
                    // The target's own invulnerability counter acts as a per-target cooldown:
                    // setting it to 10 skips this target until that counter has counted back down
                    // to zero.
                    if (target.f_19802_ <= 0) {
                        target.m_6469_(this.m_9236_().m_269111_().m_269104_(this, this.m_19749_()), (float)this.getDamage());
                        target.f_19802_ = 10;
                    }
                }
            }
            
            strikeTicks++;
            // The counter first exceeds 120 on the 121st strike tick, and removal happens only on
            // the server.
            if (strikeTicks > 120 && !this.m_9236_().f_46443_) {
                this.m_146870_();
            }
        }
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // The key must match the one read back in the load override.
        compound.m_128379_("IsStrike", this.isStrike());
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.setStrike(compound.m_128471_("IsStrike"));
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
