// Stand-in for Minecraft 1.20.1 MoveControl: keeps the position and speed the mob was told to move to (no pathing).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl {
    protected final Mob mob;
    protected double f_24975_, f_24976_, f_24977_, f_24978_;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void m_6849_(double x, double y, double z, double speed) {
        f_24975_ = x;
        f_24976_ = y;
        f_24977_ = z;
        f_24978_ = speed;
    }
}
