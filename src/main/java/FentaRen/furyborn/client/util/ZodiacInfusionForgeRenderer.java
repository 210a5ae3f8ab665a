/*
 * Draws the forge's effects every frame: a tall projection cone, beams from linked resource
 * containers and glowing markers at each constellation link, all into one additive vertex buffer.
 * While the forge is crafting, each link sends a projectile toward a core point above the block.
 * The strongest impact pulse brightens the core and triggers a shockwave. Past 83% progress a
 * preview of the result fades in. The additive batch is flushed before the result item is drawn
 * through the same buffer source.
 */
package FentaRen.furyborn.client.util;

import FentaRen.furyborn.blockentity.ZodiacInfusionForgeBlockEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.joml.Vector4f;

public class ZodiacInfusionForgeRenderer implements BlockEntityRenderer<ZodiacInfusionForgeBlockEntity> {
    private final ItemRenderer itemRenderer;

    public ZodiacInfusionForgeRenderer(BlockEntityRendererProvider.Context context) {
        // Taken from the context once and reused by renderFloatingResult.
        this.itemRenderer = context.m_234447_();
    }

    @Override
    public boolean m_142756_(ZodiacInfusionForgeBlockEntity blockEntity, Vec3 cameraPos) {
        // Returns true for any block entity and camera position.
        return true;
    }

    @Override
    public boolean m_5932_(ZodiacInfusionForgeBlockEntity blockEntity) {
        return true;
    }

    @Override
    public int m_142163_() {
        // A fixed value that does not depend on the block entity.
        return 1_000_000;
    }

    @Override
    public void m_6922_(ZodiacInfusionForgeBlockEntity blockEntity, float partialTick, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // Called before the empty-links check, so a forge with no constellation links is still
        // passed to ZodiacSkyRenderer.
        ZodiacSkyRenderer.trackForge(blockEntity);
        List<ZodiacInfusionForgeBlockEntity.ConstellationLink> links = blockEntity.getConstellationLinks();
        if (links.isEmpty()) {
            return;
        }

        // When m_58904_ returns null, age falls back to partialTick alone. Otherwise it adds
        // partialTick to the value from m_46467_.
        float age = blockEntity.m_58904_() == null ? partialTick : blockEntity.m_58904_().m_46467_() + partialTick;
        float progress = blockEntity.getCraftingProgress(partialTick);
        float pulse = blockEntity.getCraftingPulse(partialTick);
        // Block-local point centred over the block, 4.2 above its base. Projectiles, resource
        // beams, the core, the shockwave and the result item all use it.
        Vector3f localCore = new Vector3f(0.5F, 4.2F, 0.5F);
        Vector4f coreColor = new Vector4f(0.54F, 0.94F, 1.0F, 0.52F);

        VertexConsumer stellar = bufferSource.m_6299_(ZodiacProjectionRenderUtil.STELLAR_ADDITIVE);
        // The cone runs from just above the top face (1.02) up to 42. While crafting its strength
        // is 0.42 + pulse * 0.18, so a pulse of 0.5 gives 0.51. When idle it is 0.22.
        ZodiacProjectionRenderUtil.drawProjectionCone(poseStack, stellar,
                new Vector3f(0.5F, 1.02F, 0.5F), new Vector3f(0.5F, 42.0F, 0.5F), 9.5F, coreColor,
                blockEntity.isCrafting() ? 0.42F + pulse * 0.18F : 0.22F, age);
        drawResourceRing(blockEntity, poseStack, stellar, localCore, age, blockEntity.isCrafting() ? 0.42F + pulse * 0.18F : 0.22F);

        float impactPulse = 0F;
        for (int i = 0; i < links.size(); i++) {
            ZodiacInfusionForgeBlockEntity.ConstellationLink link = links.get(i);
            Vector4f color = ZodiacProjectionRenderUtil.color(link.color(), blockEntity.isCrafting() ? 0.54F : 0.34F);
            // Adding 0.5 to the grid x and z centres the marker on that block column.
            Vector3f source = new Vector3f(link.gridPos().x() + 0.5F, 1.04F, link.gridPos().z() + 0.5F);
            if (blockEntity.isCrafting()) {
                // Only an impact strictly between 0 and 1 draws a projectile. Before launch or
                // after arrival nothing is drawn for that link, but its pulse still counts below.
                float impact = ZodiacInfusionForgeBlockEntity.getConstellationImpactProgress(progress, i, links.size());
                float linkPulse = ZodiacInfusionForgeBlockEntity.getConstellationImpactPulse(progress, i, links.size());
                // Keeps the strongest pulse across all links to drive the core brightness and
                // shockwave.
                impactPulse = Math.max(impactPulse, linkPulse);
                if (impact > 0F && impact < 1F) {
                    Vector3f projectile = ZodiacProjectionRenderUtil.lerp(source, localCore, impact);
                    ZodiacProjectionRenderUtil.drawBeam(poseStack, stellar, projectile, localCore, color,
                            0.045F, 0.28F + impact * 0.34F);
                    ZodiacProjectionRenderUtil.drawPhoton(poseStack, stellar, projectile,
                            0.30F + impact * 0.62F, color, 0.50F + impact * 0.28F);
                }
            } else {
                ZodiacProjectionRenderUtil.drawPhoton(poseStack, stellar, source, 0.25F, color, 0.34F);
            }
        }
        ZodiacProjectionRenderUtil.drawCore(poseStack, stellar, localCore, coreColor, age,
                blockEntity.isCrafting() ? 0.62F + impactPulse * 0.52F : 0.42F);
        if (blockEntity.isCrafting() && impactPulse > 0F) {
            ZodiacProjectionRenderUtil.drawShockwave(poseStack, stellar, localCore, impactPulse, coreColor);
        }
        ItemStack result = blockEntity.getCraftingResultPreview();
        if (blockEntity.isCrafting() && !result.m_41619_() && progress > 0.83F) {
            // Maps progress 0.83 to 0 and 1.0 to 1, so 0.915 gives an input of 0.5. The halo alpha
            // falls from 0.48 to about 0.28 as materialize reaches 1.
            float materialize = ZodiacProjectionRenderUtil.smoothstep((progress - 0.83F) / 0.17F);
            ZodiacProjectionRenderUtil.drawPhoton(poseStack, stellar, localCore,
                    0.92F + materialize * 1.20F, new Vector4f(1F, 0.82F, 0.36F, 0.48F * (1F - materialize * 0.42F)), 0.82F);
        }
        // Flush the additive glow batch before the floating item is rendered.
        if (bufferSource instanceof MultiBufferSource.BufferSource sourceBuffer) {
            // The flush happens only when the buffer source is a BufferSource. Other
            // implementations skip it.
            sourceBuffer.m_109912_(ZodiacProjectionRenderUtil.STELLAR_ADDITIVE);
        }

        // Uses the same condition as the halo, so the item and its glow appear together. The item
        // is drawn after the flush.
        if (blockEntity.isCrafting() && !result.m_41619_() && progress > 0.83F) {
            float materialize = ZodiacProjectionRenderUtil.smoothstep((progress - 0.83F) / 0.17F);
            renderFloatingResult(result, poseStack, bufferSource, localCore, 0.58F + materialize * 0.30F);
        }
    }

    private static void drawResourceRing(ZodiacInfusionForgeBlockEntity blockEntity, PoseStack poseStack,
            VertexConsumer stellar, Vector3f localCore, float age, float strength) {
        // An empty link list draws no resource beams.
        for (ZodiacInfusionForgeBlockEntity.ResourceContainerLink link : blockEntity.getResourceContainerLinks()) {
            Vector3f source = new Vector3f(link.x() + 0.5F, 1.02F, link.z() + 0.5F);
            Vector4f color = switch (link.kind()) {
                case ENERGY -> new Vector4f(1F, 0.76F, 0.24F, 0.52F);
                case FLUID -> new Vector4f(0.20F, 0.72F, 1F, 0.52F);
                case GAS -> new Vector4f(0.72F, 0.46F, 1F, 0.52F);
            };
            ZodiacProjectionRenderUtil.drawBeam(poseStack, stellar, source, localCore, color, 0.040F, strength);
            // The photon size is 0.22 offset by 0.04 times m_14031_. Its phase mixes age with the
            // link's x and z, so links at different positions differ.
            ZodiacProjectionRenderUtil.drawPhoton(poseStack, stellar, source, 0.22F + Mth.m_14031_(age * 0.08F + link.x() + link.z()) * 0.04F, color, 0.56F);
        }
    }

    private void renderFloatingResult(ItemStack stack, PoseStack poseStack, MultiBufferSource bufferSource,
            Vector3f point, float scale) {
        poseStack.m_85836_();
        // Moves the origin to the core point so the billboard rotation turns the item about its
        // own centre.
        poseStack.m_252880_(point.x(), point.y(), point.z());
        // Billboard the item toward the camera.
        poseStack.m_252781_(Minecraft.m_91087_().f_91063_.m_109153_().m_253121_());
        // The negative y scale flips the item vertically. 0.58 grows to 0.88 as materialize
        // reaches 1.
        poseStack.m_85841_(scale, -scale, scale);
        itemRenderer.m_269128_(stack, ItemDisplayContext.FIXED, 15_728_880, OverlayTexture.f_118083_,
                poseStack, bufferSource, Minecraft.m_91087_().f_91073_, 42);
        // Pairs with the push above, so later rendering does not inherit the translation, rotation
        // or scale.
        poseStack.m_85849_();
    }
}
