// Stand-in for Minecraft 1.20.1 NearestAttackableTargetGoal: targets the nearest living entity of a class within the
// mob's follow range (no line-of-sight check); creative and spectating players are left alone.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        this.targetType = targetType;
        m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    private boolean attackable(LivingEntity entity) {
        double range = mob.m_21133_(Attributes.f_22277_);
        return entity != mob && entity.m_6084_() && !entity.m_5833_() && !(entity instanceof Player player && player.m_7500_())
                && entity.m_20182_().m_82557_(mob.m_20182_()) <= range * range;
    }

    /**
     * Searches on every call in this stub, while Minecraft by default searches only on a random
     * one in ten calls.
     */
    @Override
    public boolean m_8036_() {
        target = null;
        // The box grows by the full range in every direction here; Minecraft grows it only 4
        // blocks up and down.
        for (T entity : mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82400_(mob.m_21133_(Attributes.f_22277_)), this::attackable)) {
            if (target == null || entity.m_20182_().m_82557_(mob.m_20182_()) < target.m_20182_().m_82557_(mob.m_20182_())) target = entity;
        }
        return target != null;
    }

    @Override
    public boolean m_8045_() {
        return mob.m_5448_() != null && attackable(mob.m_5448_());
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(target);
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
    }
}
