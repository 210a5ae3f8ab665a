// Stand-in for Mekanism 10.4 MekaSuitArmor: the MekaSuit's armour models (render nothing).
package mekanism.client.render.armor;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class MekaSuitArmor implements ICustomArmor {
    public static final MekaSuitArmor HELMET = new MekaSuitArmor();
    public static final MekaSuitArmor BODYARMOR = new MekaSuitArmor();
    public static final MekaSuitArmor PANTS = new MekaSuitArmor();
    public static final MekaSuitArmor BOOTS = new MekaSuitArmor();

    /**
     * Draws nothing here, whereas Mekanism renders each MekaSuit piece's model on the wearer.
     */
    @Override
    public void render(HumanoidModel<? extends LivingEntity> baseModel, PoseStack matrix, MultiBufferSource renderer, int light, int overlayLight, float partialTicks, boolean hasEffect, LivingEntity entity, ItemStack stack) {
    }
}
