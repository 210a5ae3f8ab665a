// Stand-in for Minecraft 1.20.1 MoveControl: accepts where the mob is told to move (no movement or pathing).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl {
    public MoveControl(Mob mob) {
    }

    public void m_6849_(double x, double y, double z, double speed) {
    }
}
