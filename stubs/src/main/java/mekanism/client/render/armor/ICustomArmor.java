// Stand-in for Mekanism 10.4 ICustomArmor: renders a piece of special armour on an entity.
package mekanism.client.render.armor;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ICustomArmor {
    void render(HumanoidModel<? extends LivingEntity> baseModel, PoseStack matrix, MultiBufferSource renderer, int light, int overlayLight, float partialTicks, boolean hasEffect, LivingEntity entity, ItemStack stack);
}
