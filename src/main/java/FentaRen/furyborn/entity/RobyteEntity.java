/*
 * A boss monster whose fight runs only in the server side of its per-tick method, driven by four
 * action counters: dash, cannon, transam and all-range. Each counter is advanced here until it
 * fires RobyteLaserEntity beams or spawns RobyteBitLaserEntity bits at fixed counts, then it is
 * cleared and a 40-tick cooldown is set. Counters the client reads are synced entity data, and the
 * rest are plain fields. At a quarter of max health it freezes for a 60-tick transition in which
 * it refuses damage, then loops a charged great laser from then on. On the client the tick only
 * starts the boss music.
 */
package FentaRen.furyborn.entity;

import FentaRen.furyborn.client.sound.ClientSoundHelper;
import FentaRen.furyborn.compat.slash_blade.SafeSlashBlade;
import FentaRen.furyborn.entity.AI.RobyteAttackGoal;
import FentaRen.furyborn.sound.FuryBornSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

public class RobyteEntity extends Monster {
    // What the client draws (RobyteChargeRenderer) is synced; the rest of the fight runs on the server only
    private static final EntityDataAccessor<Integer> TRANSAM_TICK = SynchedEntityData.m_135353_(RobyteEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> ALL_RANGE_TICK = SynchedEntityData.m_135353_(RobyteEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> ALL_RANGE_TRACK_YAW = SynchedEntityData.m_135353_(RobyteEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> ALL_RANGE_TRACK_PITCH = SynchedEntityData.m_135353_(RobyteEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> FINAL_LASER_TICK = SynchedEntityData.m_135353_(RobyteEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> FINAL_LASER_X = SynchedEntityData.m_135353_(RobyteEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> FINAL_LASER_Y = SynchedEntityData.m_135353_(RobyteEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> FINAL_LASER_Z = SynchedEntityData.m_135353_(RobyteEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> FINAL_LASER_YAW = SynchedEntityData.m_135353_(RobyteEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> FINAL_LASER_PITCH = SynchedEntityData.m_135353_(RobyteEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Boolean> REBELLION = SynchedEntityData.m_135353_(RobyteEntity.class, EntityDataSerializers.f_135035_);

    // Timeline of each action, in ticks of its own counter (the charge lengths are the ones RobyteChargeRenderer draws)
    private static final int ROTATION_LOOP = 60;
    /**
     * The cannon shot happens only on the tick the count reaches 20, and the action ends when the
     * count passes 50.
     */
    private static final int CANNON_FIRE = 20, CANNON_END = 50;
    private static final int TRANSAM_FIRE = 121, TRANSAM_LOOP = 100;
    private static final int ALL_RANGE_FIRE = 61, ALL_RANGE_END = 120;
    /**
     * Final-phase cycle: the aim tracks the target up to 280 and stays locked through 400. The
     * beam fires at 401 and lives 460 - 401 = 59 ticks, then the counter wraps.
     */
    private static final int FINAL_AIM_END = 280, FINAL_FIRE = 401, FINAL_CYCLE = 460;
    private static final int ACTION_COOLDOWN = 40, PHASE_TRANSITION = 60;
    /**
     * The final phase starts when health is at or below max health times this value, so a max of
     * 400 gives a threshold of 100.
     */
    private static final float FINAL_PHASE_HEALTH = 0.25F;

    /**
     * These are public so code outside this class can read and set them. Both cooldowns drop by
     * one per server tick until they reach zero.
     */
    public int attackCooldown;
    public int actionCount;
    public int transamCooldown;
    /**
     * This is non-zero only while the final-phase transition runs, and during that time damage is
     * refused and every action is skipped.
     */
    public int phaseTransitionTick;
    private int attackTick;
    private int cannonTick;
    private boolean transamMode;
    private boolean finalPhase;
    /**
     * Client side only: the boss music starts on the first client tick and not again for this
     * instance.
     */
    private boolean bgmStarted;

    public RobyteEntity(EntityType<? extends RobyteEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 100;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 1000.0)
                .m_22268_(Attributes.f_22281_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22277_, 64.0)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new RobyteAttackGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Every synced key must get its default here before any getter or setter touches it.
        this.f_19804_.m_135372_(TRANSAM_TICK, 0);
        this.f_19804_.m_135372_(ALL_RANGE_TICK, 0);
        this.f_19804_.m_135372_(ALL_RANGE_TRACK_YAW, 0.0F);
        this.f_19804_.m_135372_(ALL_RANGE_TRACK_PITCH, 0.0F);
        this.f_19804_.m_135372_(FINAL_LASER_TICK, 0);
        this.f_19804_.m_135372_(FINAL_LASER_X, 0.0F);
        this.f_19804_.m_135372_(FINAL_LASER_Y, 0.0F);
        this.f_19804_.m_135372_(FINAL_LASER_Z, 0.0F);
        this.f_19804_.m_135372_(FINAL_LASER_YAW, 0.0F);
        this.f_19804_.m_135372_(FINAL_LASER_PITCH, 0.0F);
        this.f_19804_.m_135372_(REBELLION, false);
    }

    public int getAttackTick() { return this.attackTick; }
    public void setAttackTick(int tick) { this.attackTick = tick; }
    public int getCannonTick() { return this.cannonTick; }
    public void setCannonTick(int tick) { this.cannonTick = tick; }
    public int getTransamTick() { return this.f_19804_.m_135370_(TRANSAM_TICK); }
    public void setTransamTick(int tick) { this.f_19804_.m_135381_(TRANSAM_TICK, tick); }
    public int getAllRangeTick() { return this.f_19804_.m_135370_(ALL_RANGE_TICK); }
    public void setAllRangeTick(int tick) { this.f_19804_.m_135381_(ALL_RANGE_TICK, tick); }
    public float getAllRangeTrackYaw() { return this.f_19804_.m_135370_(ALL_RANGE_TRACK_YAW); }
    public float getAllRangeTrackPitch() { return this.f_19804_.m_135370_(ALL_RANGE_TRACK_PITCH); }
    public int getFinalLaserTick() { return this.f_19804_.m_135370_(FINAL_LASER_TICK); }
    public float getFinalLaserX() { return this.f_19804_.m_135370_(FINAL_LASER_X); }
    public float getFinalLaserY() { return this.f_19804_.m_135370_(FINAL_LASER_Y); }
    public float getFinalLaserZ() { return this.f_19804_.m_135370_(FINAL_LASER_Z); }
    public float getFinalLaserYaw() { return this.f_19804_.m_135370_(FINAL_LASER_YAW); }
    public float getFinalLaserPitch() { return this.f_19804_.m_135370_(FINAL_LASER_PITCH); }
    public boolean isRebellion() { return this.f_19804_.m_135370_(REBELLION); }
    public void setRebellion(boolean rebellion) { this.f_19804_.m_135381_(REBELLION, rebellion); }
    public void setTransamMode(boolean transam) { this.transamMode = transam; }
    public boolean hasEnteredFinalPhase() { return this.finalPhase; }
    public int getTransamLoopDur() { return TRANSAM_LOOP; }
    public int getRotationLoopDur() { return ROTATION_LOOP; }

    // ========================================================================
    // TICK: the goal starts an action (its tick set to 1); the entity advances, fires and ends it
    // ========================================================================

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Client instances return here, so every counter below advances only on the server and
        // reaches the client only through synced data.
        if (this.m_9236_().f_46443_) {
            if (!this.bgmStarted) {
                this.bgmStarted = true;
                // The double lambda keeps ClientSoundHelper from loading unless this is the client
                // dist.
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientSoundHelper.playRobyteBgm(this));
            }
            return;
        }
        if (this.m_21224_()) return;
        if (this.attackCooldown > 0) this.attackCooldown--;
        if (this.transamCooldown > 0) this.transamCooldown--;
        LivingEntity target = this.m_5448_();

        // This is checked every tick but taken once, since finalPhase is never cleared here. The
        // switch, its counter reset and its sound happen a single time per loaded instance.
        if (!this.finalPhase && this.m_21223_() <= this.m_21233_() * FINAL_PHASE_HEALTH) {
            this.finalPhase = true;
            this.phaseTransitionTick = 1;
            // Clearing every action counter stops a half-finished action from resuming after the
            // phase change.
            this.attackTick = 0;
            this.cannonTick = 0;
            this.setTransamTick(0);
            this.setAllRangeTick(0);
            this.transamMode = false;
            this.m_5496_(FuryBornSounds.ROBYTE_GETUP.get(), 1.0F, 0.5F);
        }
        // The counter is set to 1 and bumped in the same tick, so the transition lasts 60 ticks
        // counting the one that triggered it. Velocity is zeroed throughout, and nothing else in
        // the tick runs.
        if (this.phaseTransitionTick > 0) {
            this.m_20256_(Vec3.f_82478_);
            if (++this.phaseTransitionTick > PHASE_TRANSITION) {
                this.phaseTransitionTick = 0;
                // The final counter starts at 1, with the aim taken from the current eye and
                // facing, so the first tickFinalLaser call sees count 2.
                this.f_19804_.m_135381_(FINAL_LASER_TICK, 1);
                setFinalAim(this.m_146892_(), this.m_146908_(), this.m_146909_());
            }
            return;
        }
        if (this.finalPhase) {
            tickFinalLaser(target);
            return;
        }

        // The dash only counts here. It ends once the count passes 40 + ROTATION_LOOP, that is on
        // reaching 101, and then sets the cooldown.
        if (this.attackTick > 0 && ++this.attackTick > 40 + ROTATION_LOOP) {
            this.attackCooldown = ACTION_COOLDOWN;
            this.attackTick = 0;
        }

        if (this.cannonTick > 0) {
            // The shot fires only on the exact tick the count reaches CANNON_FIRE. With no target
            // on that tick, the cannon action still runs out without shooting.
            if (++this.cannonTick == CANNON_FIRE && target != null) {
                Vec3 eye = this.m_146892_();
                float[] rot = aim(eye, center(target));
                fireLaser(eye, rot[0], rot[1], 1.5F, 30, false);
            }
            if (this.cannonTick > CANNON_END) {
                this.attackCooldown = ACTION_COOLDOWN;
                this.cannonTick = 0;
            }
        }

        int transam = this.getTransamTick();
        if (transam > 0) {
            if (++transam == TRANSAM_FIRE) {
                // Eight beams go out at 45-degree steps (yaw 0, 45, … 315) with pitch -15. All but
                // the yaw-0 beam are passed as muted.
                for (int yaw = 0; yaw < 360; yaw += 45) fireLaser(this.m_146892_(), yaw, -15.0F, 6.0F, 40, yaw != 0);
            }
            // The action ends once the count passes 260, and transamMode is cleared along with
            // setting the cooldown.
            if (transam > 160 + TRANSAM_LOOP) {
                this.attackCooldown = ACTION_COOLDOWN;
                transam = 0;
                this.transamMode = false;
            }
            this.setTransamTick(transam);
        }

        int allRange = this.getAllRangeTick();
        if (allRange > 0) {
            // The all-range origin sits half a block above the entity's position, not at its eye.
            Vec3 origin = new Vec3(this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_());
            // Counts 2 to 60 track the target and publish the aim as synced yaw and pitch. If the
            // target is lost, the last published aim stays.
            if (++allRange < ALL_RANGE_FIRE && target != null) {
                float[] rot = aim(origin, center(target));
                this.f_19804_.m_135381_(ALL_RANGE_TRACK_YAW, rot[0]);
                this.f_19804_.m_135381_(ALL_RANGE_TRACK_PITCH, rot[1]);
            }
            if (allRange == ALL_RANGE_FIRE) {
                // The main beam follows the last synced aim. Then 3 pitches × 4 yaws add 12 muted
                // thin beams, and 4 bits spawn around the target if one exists.
                fireLaser(origin, this.getAllRangeTrackYaw(), this.getAllRangeTrackPitch(), 4.0F, 40, false);
                for (int pitch = -45; pitch <= 45; pitch += 45) {
                    for (int yaw = 0; yaw < 360; yaw += 90) fireLaser(origin, yaw, pitch, 1.0F, 40, true);
                }
                if (target != null) deployBits(target, 4);
            }
            if (allRange > ALL_RANGE_END) {
                this.attackCooldown = ACTION_COOLDOWN;
                allRange = 0;
            }
            this.setAllRangeTick(allRange);
        }
    }

    // Final phase: aim at the target (bits keep it busy), lock the aim, charge, fire the great laser, again
    private void tickFinalLaser(LivingEntity target) {
        // Each cycle runs counts 2 to 461. Count 461 is stored as 1, so the next call starts again
        // at 2.
        int tick = this.getFinalLaserTick() + 1;
        if (tick <= FINAL_AIM_END && target != null) {
            Vec3 eye = this.m_146892_();
            float[] rot = aim(eye, center(target));
            setFinalAim(eye, rot[0], rot[1]);
            // Within counts 2 to 280, the multiples of 40 (40, 80 … 280) give seven waves of 2
            // bits per cycle, and only while a target exists.
            if (tick % 40 == 0) deployBits(target, 2);
        }
        if (tick == FINAL_FIRE) {
            // The beam starts from the stored aim, not the current eye, so it fires where the aim
            // was last set during counts 2 to 280.
            Vec3 from = new Vec3(this.getFinalLaserX(), this.getFinalLaserY(), this.getFinalLaserZ());
            fireLaser(from, this.getFinalLaserYaw(), this.getFinalLaserPitch(), 9.0F, FINAL_CYCLE - FINAL_FIRE, false);
        }
        this.f_19804_.m_135381_(FINAL_LASER_TICK, tick > FINAL_CYCLE ? 1 : tick);
    }

    // The aim that the final laser fires along: it starts from the Robyte's own eye and facing
    private void setFinalAim(Vec3 eye, float yaw, float pitch) {
        // The aim is stored as synced floats so the client reads the same origin and angles, with
        // the double coordinates narrowed to float.
        this.f_19804_.m_135381_(FINAL_LASER_X, (float) eye.f_82479_);
        this.f_19804_.m_135381_(FINAL_LASER_Y, (float) eye.f_82480_);
        this.f_19804_.m_135381_(FINAL_LASER_Z, (float) eye.f_82481_);
        this.f_19804_.m_135381_(FINAL_LASER_YAW, yaw);
        this.f_19804_.m_135381_(FINAL_LASER_PITCH, pitch);
    }

    private void fireLaser(Vec3 from, float yaw, float pitch, float radius, int life, boolean muted) {
        RobyteLaserEntity laser = FuryBornEntityTypes.ROBYTE_LASER.get().m_20615_(this.m_9236_());
        laser.setOwner(this);
        laser.m_7678_(from.f_82479_, from.f_82480_, from.f_82481_, yaw, pitch);
        laser.setRadius(radius);
        laser.setMaxLife(life);
        laser.setMuted(muted);
        laser.setBadAttack(this.isRebellion());
        this.m_9236_().m_7967_(laser);
    }

    private void deployBits(LivingEntity target, int count) {
        // The random value times 2π rotates the whole ring, so successive waves don't spawn at the
        // same spots.
        double offset = this.f_19796_.m_188500_() * Math.PI * 2.0;
        for (int i = 0; i < count; i++) {
            // Bits are spread evenly on a ring 6 blocks from the target and 3 above it. A count of
            // 4 places them at the offset, then +90°, +180° and +270°.
            double angle = offset + i * Math.PI * 2.0 / count;
            RobyteBitLaserEntity bit = FuryBornEntityTypes.ROBYTE_BIT_LASER.get().m_20615_(this.m_9236_());
            bit.m_6034_(target.m_20185_() + Math.cos(angle) * 6.0, target.m_20186_() + 3.0, target.m_20189_() + Math.sin(angle) * 6.0);
            bit.setOwner(this);
            bit.setTarget(target);
            this.m_9236_().m_7967_(bit);
        }
    }

    static Vec3 center(Entity entity) {
        // This is the aim point for every attack: the position raised by half of m_20206_.
        return entity.m_20182_().m_82520_(0.0, entity.m_20206_() * 0.5, 0.0);
    }

    /** Yaw and pitch (as an entity's rotation) of the direction from one point to another. */
    static float[] aim(Vec3 from, Vec3 to) {
        Vec3 d = to.m_82546_(from);
        // The 57.29… factor converts radians to degrees, and the -90 shifts the horizontal angle
        // into the entity yaw convention. Pitch is negated so targets above the origin give
        // negative pitch.
        float yaw = (float) (Mth.m_14136_(d.f_82481_, d.f_82479_) * 57.29577951308232) - 90.0F;
        float pitch = (float) -(Mth.m_14136_(d.f_82480_, Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_)) * 57.29577951308232);
        return new float[] { yaw, pitch };
    }

    // ========================================================================
    // DAMAGE, DROPS, NBT
    // ========================================================================

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Untouchable while it changes into its final phase
        if (this.phaseTransitionTick > 0) return false;
        return super.m_6469_(source, amount);
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // Normal drops come first, and rebellion adds each stack from the SafeSlashBlade list on
        // top.
        super.m_7472_(source, looting, recentlyHit);
        if (this.isRebellion()) {
            for (ItemStack stack : SafeSlashBlade.getRobyteRebellionDrops()) this.m_19983_(stack);
        }
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        // Rebellion is the only state this class adds to the save. The counters and finalPhase
        // start at zero after a load, so the health check re-runs the phase change for a boss
        // already below the threshold.
        nbt.m_128379_("Rebellion", this.isRebellion());
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        this.setRebellion(nbt.m_128471_("Rebellion"));
    }
}
