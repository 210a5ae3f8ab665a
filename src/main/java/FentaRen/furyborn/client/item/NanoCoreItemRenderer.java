/*
 * Item renderer singleton that looks up two baked models by the item's registry id and draws them.
 * The base model goes through the normal item path. When the masked vapor shader is loaded, the
 * mask model is also drawn, slightly enlarged and at full brightness, with a separate render type
 * in inventory screens. The pose is pushed before both passes and popped after.
 */
package FentaRen.furyborn.client.item;

import FentaRen.furyborn.client.event.FuryBornModClientEvents;
import FentaRen.furyborn.client.util.MaskedVaporRenderTypes;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** The NanoCore armour items' BEWLR: the item's furyborn:item/<id>_base model under its glowing item/<id>_mask. */
public class NanoCoreItemRenderer extends BlockEntityWithoutLevelRenderer {
    /**
     * The single shared instance, since the constructor is private. It is built from the running
     * client's renderers, so the class must first be loaded on the client after the game instance
     * exists.
     */
    public static final NanoCoreItemRenderer INSTANCE = new NanoCoreItemRenderer();
    private static final RenderType MASK = MaskedVaporRenderTypes.atlasMask("furyborn_masked_vapor_nanocore_armor_item");
    private static final RenderType GUI_MASK = MaskedVaporRenderTypes.atlasGuiMask("furyborn_masked_vapor_nanocore_armor_item_gui");

    private NanoCoreItemRenderer() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    public static ResourceLocation model(ResourceLocation itemId, String part) {
        // For example, item id ns:x with part "mask" gives ns:item/x_mask.
        return new ResourceLocation(itemId.m_135827_(), "item/" + itemId.m_135815_() + "_" + part);
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack matrix, MultiBufferSource buffer, int light, int overlay) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
        ModelManager models = Minecraft.m_91087_().m_91304_();

        matrix.m_85836_();
        // The base pass uses a normal item buffer and the stack's own glint flag, at the caller's
        // light.
        itemRenderer.m_115189_(models.getModel(model(id, "base")), stack, light, overlay, matrix,
                ItemRenderer.m_115222_(buffer, RenderType.m_110463_(), true, stack.m_41790_()));
        if (FuryBornModClientEvents.vaporMaskedEntityShader != null) {
            RenderType mask = displayContext == ItemDisplayContext.GUI ? GUI_MASK : MASK;
            // Scaling by 1.002 about the model's centre at 0.5, 0.5, 0.5 places the mask surfaces
            // just outside the base ones instead of on them.
            matrix.m_252880_(0.5f, 0.5f, 0.5f);
            matrix.m_85841_(1.002f, 1.002f, 1.002f);
            matrix.m_252880_(-0.5f, -0.5f, -0.5f);
            // The mask draws at full-bright packed light, so its glow does not depend on
            // surrounding light.
            itemRenderer.m_115189_(models.getModel(model(id, "mask")), stack, 15728880, overlay, matrix, buffer.m_6299_(mask));
            // With an immediate buffer source, the mask type is drawn at once, before the pose is
            // popped.
            if (buffer instanceof MultiBufferSource.BufferSource source) source.m_109912_(mask);
        }
        matrix.m_85849_();
    }
}
