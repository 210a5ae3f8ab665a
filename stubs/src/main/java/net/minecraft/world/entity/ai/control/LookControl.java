// Stand-in for Minecraft 1.20.1 LookControl: turns the mob's head toward where it was told to look.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob mob;
    private Entity lookAt;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        lookAt = entity;
    }

    public void m_8128_() {
        if (lookAt == null) return;
        mob.f_20885_ = (float) (Mth.m_14136_(lookAt.m_20189_() - mob.m_20189_(), lookAt.m_20185_() - mob.m_20185_()) * 57.29577951308232) - 90.0F;
        lookAt = null;
    }
}
