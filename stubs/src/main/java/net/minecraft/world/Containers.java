// Stand-in for Minecraft 1.20.1 Containers: drops a stack into the world as item entities.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    /**
     * Splits by the max stack size at the exact point, with no motion. Minecraft splits into
     * random sizes and scatters them.
     */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        while (!stack.m_41619_()) level.m_7967_(new ItemEntity(level, x, y, z, stack.m_41620_(stack.m_41741_())));
    }
}
