// Stand-in for Minecraft 1.20.1 HumanoidModel: only the type furyborn names; no model parts are built.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
}
