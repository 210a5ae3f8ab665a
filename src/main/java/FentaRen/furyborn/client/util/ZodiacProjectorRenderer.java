/*
 * Renders a projector block entity's beam effect. On every frame it registers the entity with
 * ZodiacSkyRenderer, then draws only if a projected recipe is present. It draws a projection cone
 * rising 34 blocks above the block, in the recipe's colour, using ZodiacProjectionRenderUtil with
 * STELLAR_ADDITIVE. Animation is driven by level time plus the partial tick.
 */
package FentaRen.furyborn.client.util;

import FentaRen.furyborn.blockentity.AbstractZodiacProjectorBlockEntity;
import FentaRen.furyborn.recipe.ZodiacConstellationRecipe;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.joml.Vector4f;

public class ZodiacProjectorRenderer<T extends AbstractZodiacProjectorBlockEntity>
        implements BlockEntityRenderer<T> {

    public ZodiacProjectorRenderer(BlockEntityRendererProvider.Context context) {

    }

    @Override
    public boolean m_5932_(T blockEntity) {
        return true;
    }

    @Override
    public boolean m_142756_(T blockEntity, Vec3 cameraPos) {
        return true;
    }

    @Override
    public int m_142163_() {
        return 256;
    }

    @Override
    public void m_6922_(
            T blockEntity,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            int packedLight,
            int packedOverlay
    ) {
        // Tracking happens before the recipe check, so projectors with no active recipe are still
        // reported every frame.
        ZodiacSkyRenderer.trackProjector(blockEntity);

        ZodiacConstellationRecipe activeRecipe = blockEntity.getProjectedRecipe().orElse(null);
        if (activeRecipe == null) return;

        // Without a level, age is only partialTick, so the animation stays near its starting
        // phase.
        float age = blockEntity.m_58904_() == null ? partialTick : blockEntity.m_58904_().m_46467_() + partialTick;
        Vector4f color = ZodiacProjectionRenderUtil.color(activeRecipe.getColor(), 0.34F);
        // Coordinates are local to the block, with the origin just above the top face's centre.
        Vector3f origin = new Vector3f(0.5F, 1.02F, 0.5F);
        Vector3f maximumTarget = new Vector3f(0.5F, 34.0F, 0.5F);

        VertexConsumer stellar = bufferSource.m_6299_(ZodiacProjectionRenderUtil.STELLAR_ADDITIVE);
        // The colour alpha 0.34 and strength 0.34 multiply inside the drawing methods.
        ZodiacProjectionRenderUtil.drawProjectionCone(poseStack, stellar, origin, maximumTarget, 7.2F, color, 0.34F, age);
        ZodiacProjectionRenderUtil.drawPhoton(poseStack, stellar, origin, 0.30F, color, 0.54F);

        // m_109912_ is invoked for this render type only when the source is a
        // MultiBufferSource.BufferSource.
        if (bufferSource instanceof MultiBufferSource.BufferSource immediate) {
            immediate.m_109912_(ZodiacProjectionRenderUtil.STELLAR_ADDITIVE);
        }
    }
}
