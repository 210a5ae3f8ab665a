// Stand-in for Minecraft 1.20.1 PathNavigation: no paths are computed; stop() is accepted.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;

public class PathNavigation {
    public PathNavigation(Mob mob) {
    }

    public void m_26573_() {
    }
}
