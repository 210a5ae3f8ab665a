// Stand-in for Mekanism 10.4 ModelEnergyCore: the fusion reactor's energy core model (renders nothing).
package mekanism.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class ModelEnergyCore {
    public static final RenderType RENDER_TYPE = RenderType.m_110473_(new ResourceLocation("mekanism", "textures/entity/energy_core.png"));

    public ModelEnergyCore(EntityModelSet entityModelSet) {
    }

    /**
     * Empty here, so no core is drawn; Mekanism's model renders it.
     */
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {
    }
}
