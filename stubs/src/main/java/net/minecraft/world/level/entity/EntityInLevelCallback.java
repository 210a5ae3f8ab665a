// Stand-in for Minecraft 1.20.1 EntityInLevelCallback: how an entity tells its level that it was removed.
package net.minecraft.world.level.entity;

import net.minecraft.world.entity.Entity;

public interface EntityInLevelCallback {
    EntityInLevelCallback f_156799_ = reason -> {
    };

    void m_142472_(Entity.RemovalReason reason);
}
