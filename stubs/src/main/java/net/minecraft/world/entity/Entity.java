// Stand-in for Minecraft 1.20.1 Entity: position, rotation, motion, box, removal, riding, persistent and synched data.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    public double f_19854_, f_19855_, f_19856_;
    private float yRot, xRot;
    public float f_19859_, f_19860_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private boolean onGround, shiftKeyDown;
    public int f_19797_;
    public int f_19802_;
    public boolean f_19794_;
    private RemovalReason removalReason;
    private EntityInLevelCallback f_146801_ = EntityInLevelCallback.f_156799_;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        setPos(0.0, 0.0, 0.0);
        m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    /**
     * This returns null here, while in Minecraft the method is abstract and each entity builds its
     * own spawn packet.
     */
    public Packet<ClientGamePacketListener> m_5654_() {
        return null;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public Level level() {
        return m_9236_();
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void m_141960_(EntityInLevelCallback callback) {
        f_146801_ = callback;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public UUID getUUID() {
        return m_20148_();
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public void m_8119_() {
        baseTick();
    }

    /**
     * Only the previous position and rotation are saved and two counters advanced; Minecraft's
     * base tick also handles fire, fluids, portals and damage from the void.
     */
    public void baseTick() {
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        f_19859_ = yRot;
        f_19860_ = xRot;
        f_19797_++;
        if (f_19802_ > 0) f_19802_--;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public double getX() {
        return m_20185_();
    }

    public double getY() {
        return m_20186_();
    }

    public double getZ() {
        return m_20189_();
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public Vec3 position() {
        return m_20182_();
    }

    public Vec3 m_20318_(float partialTicks) {
        return new Vec3(Mth.lerp(partialTicks, f_19854_, x), Mth.lerp(partialTicks, f_19855_, y), Mth.lerp(partialTicks, f_19856_, z));
    }

    public float m_20192_() {
        return type.height * 0.85F;
    }

    public double getEyeY() {
        return y + m_20192_();
    }

    public Vec3 m_146892_() {
        return new Vec3(x, getEyeY(), z);
    }

    public Vec3 m_20299_(float partialTicks) {
        return m_20318_(partialTicks).m_82520_(0.0, m_20192_(), 0.0);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        float w = type.width / 2.0F;
        bb = new AABB(x - w, y, z - w, x + w, y + type.height, z + w);
    }

    public void setPos(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public float getYRot() {
        return m_146908_();
    }

    public float getXRot() {
        return m_146909_();
    }

    public void setYRot(float yRot) {
        m_146922_(yRot);
    }

    public void setXRot(float xRot) {
        m_146926_(xRot);
    }

    public Vec3 m_20252_(float partialTicks) {
        return Vec3.m_82498_(Mth.m_14179_(partialTicks, f_19860_, xRot), Mth.m_14179_(partialTicks, f_19859_, yRot));
    }

    public Vec3 m_20154_() {
        return m_20252_(1.0F);
    }

    public Vec3 getLookAngle() {
        return m_20154_();
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public Vec3 getDeltaMovement() {
        return m_20184_();
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void setDeltaMovement(Vec3 motion) {
        m_20256_(motion);
    }

    public AABB m_20191_() {
        return bb;
    }

    public AABB getBoundingBox() {
        return m_20191_();
    }

    public float m_20205_() {
        return type.width;
    }

    public float m_20206_() {
        return type.height;
    }

    /**
     * Nothing in this stub moves the entity, so this flag changes only through load; Minecraft
     * sets it during movement collision.
     */
    public boolean onGround() {
        return onGround;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public boolean isShiftKeyDown() {
        return m_6144_();
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean isSpectator() {
        return m_5833_();
    }

    public boolean m_7306_(Entity other) {
        return this == other;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean hurt(DamageSource source, float amount) {
        return m_6469_(source, amount);
    }

    protected SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public boolean m_6084_() {
        return !m_213877_();
    }

    public boolean isAlive() {
        return m_6084_();
    }

    public void m_142687_(RemovalReason reason) {
        m_142467_(reason);
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void discard() {
        m_146870_();
    }

    public void m_142467_(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        if (removalReason.m_146965_()) m_8127_();
        m_20197_().forEach(Entity::m_8127_);
        f_146801_.m_142472_(reason);
    }

    protected void unsetRemoved() {
        removalReason = null;
    }

    public void m_8127_() {
        if (vehicle == null) return;
        vehicle.passengers.remove(this);
        vehicle = null;
    }

    public List<Entity> m_20197_() {
        return List.copyOf(passengers);
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Position, motion and rotation go under separate scalar keys here, whereas Minecraft
        // stores them as the list tags Pos, Motion and Rotation, so saved tags differ in layout.
        tag.m_128347_("PosX", x);
        tag.m_128347_("PosY", y);
        tag.m_128347_("PosZ", z);
        tag.m_128347_("MotionX", deltaMovement.f_82479_);
        tag.m_128347_("MotionY", deltaMovement.f_82480_);
        tag.m_128347_("MotionZ", deltaMovement.f_82481_);
        tag.m_128350_("Yaw", yRot);
        tag.m_128350_("Pitch", xRot);
        tag.m_128379_("OnGround", onGround);
        tag.m_128362_("UUID", uuid);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_7678_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"), tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
        deltaMovement = new Vec3(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        onGround = tag.m_128471_("OnGround");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + type + " " + x + ", " + y + ", " + z + (removalReason != null ? " removed " + removalReason : "") + "]";
    }

    /**
     * Only three reasons exist here; Minecraft also has UNLOADED_TO_CHUNK and
     * UNLOADED_WITH_PLAYER, and a second flag that tells whether the entity is saved.
     */
    public enum RemovalReason {
        KILLED(true), DISCARDED(true), CHANGED_DIMENSION(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) {
            this.destroy = destroy;
        }

        public boolean m_146965_() {
            return destroy;
        }
    }
}
