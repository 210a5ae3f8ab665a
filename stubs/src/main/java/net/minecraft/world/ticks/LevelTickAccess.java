// Stand-in for Minecraft 1.20.1 LevelTickAccess: a level's scheduled ticks, asked whether one is pending.
package net.minecraft.world.ticks;

import net.minecraft.core.BlockPos;

public interface LevelTickAccess<T> {
    boolean m_183582_(BlockPos pos, T type);
}
