// Stand-in for Minecraft 1.20.1 Mob: goal and target selectors run each server tick, a target, look/move/navigation
// controls (no pathfinding or movement) and an experience reward.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected final LookControl f_21365_ = new LookControl(this);
    protected final MoveControl f_21342_ = new MoveControl(this);
    protected final PathNavigation f_21344_ = new PathNavigation(this);
    protected int f_21364_;
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0);
    }

    protected void m_8099_() {
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    public LookControl m_21563_() {
        return f_21365_;
    }

    public MoveControl m_21566_() {
        return f_21342_;
    }

    public PathNavigation m_21573_() {
        return f_21344_;
    }

    @Override
    protected void serverAiStep() {
        // Only the two selectors and the look control tick here; Minecraft also ticks sensing,
        // navigation and the move and jump controls, and runs full goal selection only every other
        // tick.
        if (m_9236_().f_46443_) return;
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        f_21365_.m_8128_();
    }

    @Override
    protected int getExperienceReward() {
        return f_21364_;
    }
}
