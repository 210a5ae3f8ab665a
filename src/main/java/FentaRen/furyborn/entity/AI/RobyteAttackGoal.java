/*
 * Drives a boss mob's close-range action cycle. m_8036_ allows a start only when the mob has a
 * target, its attack cooldown has run out, every action tick is idle, and it is neither in a phase
 * transition nor in its final phase. m_8056_ then picks an action by setting one of the mob's tick
 * counters to 1. m_8037_ reads those counters each tick to decide whether the mob stands still,
 * dashes at the target, or deals area hits. This goal only sets ticks to 1 and reads them; it
 * never advances or clears them. m_8045_ keeps it running while any counter is positive and no
 * phase transition is underway.
 */
package FentaRen.furyborn.entity.AI;

import FentaRen.furyborn.Config;
import FentaRen.furyborn.entity.RobyteEntity;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class RobyteAttackGoal extends Goal {
    private final RobyteEntity mob;

    public RobyteAttackGoal(RobyteEntity mob) {
        this.mob = mob;
        // Registers MOVE and LOOK flags, so the goal holds movement and look control for as long
        // as it runs.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // attackCooldown is only checked here and is never reset by this goal.
        return this.mob.m_5448_() != null && this.mob.attackCooldown <= 0 && this.mob.getAttackTick() == 0 && this.mob.getCannonTick() == 0 && this.mob.getTransamTick() == 0 && this.mob.getAllRangeTick() == 0 && this.mob.phaseTransitionTick == 0 && !this.mob.hasEnteredFinalPhase();
    }

    @Override
    public void m_8056_() {
        // actionCount is stored on the mob, so it keeps growing across separate runs of this goal.
        this.mob.actionCount++;
        // Transam is tried on every fifth action (counts 5, 10, 15 and so on). If transamCooldown
        // is still positive at count 5, that action falls through to the random pick, and the next
        // try is at count 10.
        if (this.mob.actionCount % 5 == 0 && this.mob.transamCooldown <= 0) {
            this.mob.setTransamTick(1);
            this.mob.setTransamMode(true);
            this.mob.transamCooldown = 400;
        } else {
            // If the configured fraction is 0.5 and m_21233_() is 200, all-range becomes possible
            // once m_21223_() drops to 100 or below.
            boolean canUseAllRange = this.mob.m_21223_() <= this.mob.m_21233_() * Config.ROBYTE_ALL_RANGE_MODE_HP_THRESHOLD.get() && !this.mob.hasEnteredFinalPhase();
            // maxRandom is the bound of the roll. With 2 only the spin attack or the cannon can be
            // chosen; with 3 the else branch adds all-range.
            int maxRandom = canUseAllRange ? 3 : 2;
            int r = this.mob.m_217043_().m_188503_(maxRandom);
            if (r == 0) {
                this.mob.setAttackTick(1);
            } else if (r == 1) {
                this.mob.setCannonTick(1);
            } else {
                this.mob.setAllRangeTick(1);
            }
        }
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        // m_8045_ does not check the target, so a running action can outlive it; this early return
        // then skips all steering and freezing.
        if (target == null) {
            return;
        }
        this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        int tTick = this.mob.getTransamTick();
        int aTick = this.mob.getAttackTick();
        // Transam has three stages. For the first 120 ticks the mob stands still. After that,
        // spinTick counts from 1: ticks 1 to 20 are a wind-up, the next getTransamLoopDur() ticks
        // are a dash, and anything after that is a recovery.
        if (tTick > 0) {
            if (tTick <= 120) {
                this.mob.m_21573_().m_26573_();
                if (this.mob.f_20916_ == 0) {
                    // Halving velocity each tick brings the mob to a stop without an abrupt halt;
                    // velocity is only touched while f_20916_ is zero.
                    this.mob.m_20256_(this.mob.m_20184_().m_82542_(0.5, 0.5, 0.5));
                }
                // Points the move target at the mob's own position with speed 0, so move control
                // does not walk it anywhere.
                this.mob.m_21566_().m_6849_(this.mob.m_20185_(), this.mob.m_20186_(), this.mob.m_20189_(), 0.0);
            } else {
                int spinTick = tTick - 120;
                // With a loop duration of 60, transamTick 121 to 140 is the wind-up, 141 to 200 is
                // the dash, and 201 onward stands still again.
                if (spinTick <= 20 || spinTick > 20 + this.mob.getTransamLoopDur()) {
                    this.mob.m_21573_().m_26573_();
                    if (this.mob.f_20916_ == 0) {
                        this.mob.m_20256_(this.mob.m_20184_().m_82542_(0.5, 0.5, 0.5));
                    }
                    this.mob.m_21566_().m_6849_(this.mob.m_20185_(), this.mob.m_20186_(), this.mob.m_20189_(), 0.0);
                } else {
                    double dx = target.m_20185_() - this.mob.m_20185_();
                    // dy aims at half of m_20192_() above the target's feet, not at its feet.
                    double dy = target.m_20186_() + target.m_20192_() / 2.0F - this.mob.m_20186_();
                    double dz = target.m_20189_() - this.mob.m_20189_();
                    // atan2(dz, dx) in radians is converted to degrees, then 90 is subtracted. For
                    // a target straight along +X, atan2(0, 1) = 0, which gives a yaw of -90.
                    float targetYaw = (float)(Mth.m_14136_(dz, dx) * 57.29577951308232) - 90.0F;
                    this.mob.m_146922_(targetYaw);
                    this.mob.f_20885_ = targetYaw;
                    this.mob.f_20883_ = targetYaw;
                    // Normalising before scaling keeps the dash at 0.6 per tick whatever the
                    // distance to the target.
                    Vec3 dashVec = new Vec3(dx, dy, dz).m_82541_().m_82490_(0.6);
                    if (this.mob.f_20916_ == 0) {
                        this.mob.m_20256_(dashVec);
                    }
                    // Area hits land on every fifth dash tick, against living entities within 2
                    // blocks of the mob's box.
                    if (spinTick % 5 == 0) {
                        this.mob.m_9236_().m_45976_(LivingEntity.class, this.mob.m_20191_().m_82400_(2.0)).forEach(entity -> {
                            if (entity != this.mob && entity.m_6084_()) {
                                entity.f_19802_ = 0;
                                entity.f_20916_ = 0;
                                if (entity instanceof Player player) {
                                    if (player.m_21254_()) {
                                        player.m_36384_(true);
                                    }
                                }
                                // In rebellion mode with the death-attack option on, damage
                                // becomes Float.MAX_VALUE instead of the attack attribute.
                                float damage = this.mob.isRebellion() && Config.ROBYTE_REBELLION_DO_DEATH_ATTACK.get() ? Float.MAX_VALUE : (float)this.mob.m_21133_(Attributes.f_22281_);
                                boolean hasHit = entity.m_6469_(this.mob.m_269291_().m_269333_(this.mob), damage);
                                // If the first damage source is rejected, the hit is retried once
                                // with a second source built from the mob.
                                if (!hasHit) {
                                    hasHit = entity.m_6469_(this.mob.m_269291_().m_269104_(this.mob, this.mob), damage);
                                }
                                if (hasHit) {
                                    this.mob.m_5496_(SoundEvents.f_12317_, 1.0F, 0.5F);
                                    double knockbackX = entity.m_20185_() - this.mob.m_20185_();
                                    double knockbackZ = entity.m_20189_() - this.mob.m_20189_();
                                    // Knockback strength is 0.4, directed along the horizontal
                                    // offset from the mob to the entity.
                                    entity.m_147240_(0.4, knockbackX, knockbackZ);
                                }
                            }
                        });
                    }
                }
            }
        }
        else if (aTick > 20 && aTick <= 20 + this.mob.getRotationLoopDur()) {
            // The spin attack dashes while attackTick is in (20, 20 + getRotationLoopDur()]. With
            // a loop of 40 that is ticks 21 to 60, at half the transam speed.
            double dx = target.m_20185_() - this.mob.m_20185_();
            double dy = target.m_20186_() + target.m_20192_() / 2.0F - this.mob.m_20186_();
            double dz = target.m_20189_() - this.mob.m_20189_();
            float targetYaw = (float)(Mth.m_14136_(dz, dx) * 57.29577951308232) - 90.0F;
            this.mob.m_146922_(targetYaw);
            this.mob.f_20885_ = targetYaw;
            this.mob.f_20883_ = targetYaw;
            Vec3 dashVec = new Vec3(dx, dy, dz).m_82541_().m_82490_(0.3);
            if (this.mob.f_20916_ == 0) {
                this.mob.m_20256_(dashVec);
            }
            // Unlike the transam branch, this one uses a single damage source with no retry and
            // does not reset the entity's counters first.
            if (aTick % 5 == 0) {
                this.mob.m_9236_().m_45976_(LivingEntity.class, this.mob.m_20191_().m_82400_(2.0)).forEach(entity -> {
                    if (entity != this.mob && entity.m_6084_()) {
                        float damage = 0.0F;
                        if (this.mob.isRebellion() && Config.ROBYTE_REBELLION_DO_DEATH_ATTACK.get()) {
                            damage = Float.MAX_VALUE;
                        } else {
                            damage = (float)this.mob.m_21133_(Attributes.f_22281_);
                        }
                        boolean hasHit = entity.m_6469_(this.mob.m_269291_().m_269333_(this.mob), damage);
                        if (hasHit) {
                            if (this.mob.isRebellion() && Config.ROBYTE_REBELLION_DO_DEATH_ATTACK.get()) {
                                // In death-attack mode a successful hit is also followed by
                                // m_21153_(0.0F).
                                entity.m_21153_(0.0F);
                            }
                            this.mob.m_5496_(SoundEvents.f_12317_, 1.0F, 0.5F);
                            double knockbackX = entity.m_20185_() - this.mob.m_20185_();
                            double knockbackZ = entity.m_20189_() - this.mob.m_20189_();
                            entity.m_147240_(0.4, knockbackX, knockbackZ);
                        }
                    }
                });
            }
        }
        // Freezes the mob while the cannon or all-range is running, and during the spin attack's
        // wind-up (ticks 1 to 20) and after its loop ends. Transam handles its own freezing above.
        if (this.mob.getCannonTick() > 0 || this.mob.getAllRangeTick() > 0 || (aTick > 0 && (aTick <= 20 || aTick > 20 + this.mob.getRotationLoopDur()))) {
            this.mob.m_21573_().m_26573_();
            if (this.mob.f_20916_ == 0) {
                this.mob.m_20256_(this.mob.m_20184_().m_82542_(0.5, 0.5, 0.5));
            }
            this.mob.m_21566_().m_6849_(this.mob.m_20185_(), this.mob.m_20186_(), this.mob.m_20189_(), 0.0);
        }
    }

    @Override
    public boolean m_8045_() {
        // The goal does not stop just because the final phase begins; only a phase transition or
        // all ticks reaching zero ends it.
        return (this.mob.getAttackTick() > 0 || this.mob.getCannonTick() > 0 || this.mob.getTransamTick() > 0 || this.mob.getAllRangeTick() > 0) && this.mob.phaseTransitionTick == 0;
    }

    /**
     * Nothing is reset on stop, so any tick still positive is left for the mob to handle.
     */
    @Override
    public void m_8041_() {
    }
}
