// Stand-in for GeckoLib 4 GeoArmorRenderer: the armour model of a GeoItem; models are not loaded, so it draws the missing model
// (a cube) in its render colour into the buffer it is handed.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.model.GeoModel;

@SuppressWarnings("rawtypes")
public class GeoArmorRenderer<T extends Item & GeoItem> extends HumanoidModel {
    private ItemStack currentStack;

    /**
     * The model is dropped and nothing reads it, whereas GeckoLib keeps it and renders its bones.
     */
    public GeoArmorRenderer(GeoModel<T> model) {
    }

    /**
     * Only the stack is kept; the entity, slot and base model are ignored, where GeckoLib records
     * them for the render that follows.
     */
    public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> baseModel) {
        this.currentStack = stack;
    }

    public ItemStack getCurrentStack() {
        return currentStack;
    }

    public Color getRenderColor(T animatable, float partialTick, int packedLight) {
        return Color.WHITE;
    }

    public void defaultRender(PoseStack poseStack, T animatable, MultiBufferSource bufferSource, RenderType renderType, VertexConsumer buffer, float yaw,
            float partialTick, int packedLight) {
        animatable.getAnimatableInstanceCache().getManagerForId(0);
        if (buffer == null) return;
        int argb = getRenderColor(animatable, partialTick, packedLight).getColor();
        for (BakedQuad quad : Minecraft.m_91087_().m_91304_().getMissingModel().getQuads()) {
            buffer.putBulkData(poseStack.m_85850_(), quad, (argb >> 16 & 0xFF) / 255.0F, (argb >> 8 & 0xFF) / 255.0F, (argb & 0xFF) / 255.0F, (argb >>> 24) / 255.0F,
                    packedLight, OverlayTexture.f_118083_);
        }
    }
}
