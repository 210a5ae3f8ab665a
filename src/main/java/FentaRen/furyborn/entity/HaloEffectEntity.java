/*
 * A short-lived entity that carries a target size and a halo type byte. Both values live in synced
 * data, default to 1.0 and MOB_ATTACK, and are set by callers. They are saved to NBT and restored
 * only when their keys are present. The entity discards itself once its tick count reaches 20.
 */
package FentaRen.furyborn.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class HaloEffectEntity extends Entity {

    /**
     * setHaloType stores any byte it is given; these are the two named values.
     */
    public static class HaloType {
        public static final byte MOB_ATTACK   = 0;   // 生物攻击光圈
        public static final byte PLAYER_BODY  = 1;   // 玩家身体光圈
    }

    private static final EntityDataAccessor<Float> TARGET_SIZE =
            SynchedEntityData.m_135353_(HaloEffectEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Byte> HALO_TYPE =
            SynchedEntityData.m_135353_(HaloEffectEntity.class, EntityDataSerializers.f_135027_);

    public HaloEffectEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(TARGET_SIZE, 1.0f);
        this.f_19804_.m_135372_(HALO_TYPE, HaloType.MOB_ATTACK);
    }

    public void setTargetSize(float size) {
        this.f_19804_.m_135381_(TARGET_SIZE, size);
    }

    public float getTargetSize() {
        return this.f_19804_.m_135370_(TARGET_SIZE);
    }

    public void setHaloType(byte type) {
        this.f_19804_.m_135381_(HALO_TYPE, type);
    }

    public byte getHaloType() {
        return this.f_19804_.m_135370_(HALO_TYPE);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Discarded on the first tick its age counter is at least 20, so each halo lasts about 20
        // ticks.
        if (this.f_19797_ >= 20) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_7378_(CompoundTag nbt) {
        // Missing keys leave the defaults from the data definition in place.
        if (nbt.m_128441_("TargetSize")) {
            this.setTargetSize(nbt.m_128457_("TargetSize"));
        }
        if (nbt.m_128441_("HaloType")) {
            this.setHaloType(nbt.m_128445_("HaloType"));
        }
    }

    @Override
    protected void m_7380_(CompoundTag nbt) {
        // The keys must match those checked in the load override.
        nbt.m_128350_("TargetSize", this.getTargetSize());
        nbt.m_128344_("HaloType", this.getHaloType());
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge's spawning packet lets clients create this custom entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
