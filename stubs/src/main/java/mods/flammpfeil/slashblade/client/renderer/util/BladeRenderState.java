// Stand-in for SlashBlade BladeRenderState: drawing a model part posts RenderOverrideEvent and draws nothing.
package mods.flammpfeil.slashblade.client.renderer.util;

import com.mojang.blaze3d.vertex.PoseStack;

import mods.flammpfeil.slashblade.client.renderer.model.obj.WavefrontObject;
import mods.flammpfeil.slashblade.event.client.RenderOverrideEvent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

public class BladeRenderState {
    /**
     * The colour is dropped here, so no later draw is tinted; SlashBlade's setCol keeps it as the
     * colour for the parts drawn next.
     */
    public static void setCol(int color) {
    }

    public static void renderOverridedColorWrite(ItemStack stack, WavefrontObject model, String target, ResourceLocation texture, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight) {
        MinecraftForge.EVENT_BUS.post(new RenderOverrideEvent(stack, target, poseStack, buffer));
    }

    public static void renderOverridedLuminous(ItemStack stack, WavefrontObject model, String target, ResourceLocation texture, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight) {
        renderOverridedColorWrite(stack, model, target, texture, poseStack, buffer, packedLight);
    }
}
