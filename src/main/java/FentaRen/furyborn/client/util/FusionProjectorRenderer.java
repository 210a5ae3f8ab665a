/*
 * Draws an animated fusion core for FusionProjectorBlockEntity with a ModelEnergyCore built once
 * per renderer. Each frame moves currentRenderScale toward 1 when isActive() and toward 0
 * otherwise, and writes it back into the block entity so the fade carries over between frames. It
 * then translates, scales and rotates the pose from the block entity's fields and passes drawing
 * to FusionRenderUtil.renderFusionPlasma, between m_85836_ and m_85849_.
 */
package FentaRen.furyborn.client.util;

import FentaRen.furyborn.blockentity.FusionProjectorBlockEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import mekanism.client.model.ModelEnergyCore;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.phys.Vec3;

public class FusionProjectorRenderer implements BlockEntityRenderer<FusionProjectorBlockEntity> {
  private final ModelEnergyCore fusionCoreModel;

  public FusionProjectorRenderer(BlockEntityRendererProvider.Context context) {
    this.fusionCoreModel = new ModelEnergyCore(context.m_173585_());
  }

  @Override
  public boolean m_142756_(FusionProjectorBlockEntity blockEntity, Vec3 cameraPos) {
    return true;
  }

  @Override
  public void m_6922_(FusionProjectorBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
    float target = blockEntity.isActive() ? 1.0F : 0.0F;
    // A negative currentRenderScale makes the value jump straight to the target instead of easing
    // toward it.
    if (blockEntity.currentRenderScale < 0.0F) {
      blockEntity.currentRenderScale = target;
    } else {
      // This step is per rendered frame, so going from 0 to 1 takes 20 frames. Math.min and
      // Math.max clamp it so it never overshoots the target.
      float animationSpeed = 0.05F;
      if (blockEntity.currentRenderScale < target) {
        blockEntity.currentRenderScale = Math.min(target, blockEntity.currentRenderScale + animationSpeed);
      } else if (blockEntity.currentRenderScale > target) {
        blockEntity.currentRenderScale = Math.max(target, blockEntity.currentRenderScale - animationSpeed);
      }
    }

    // Returning here before m_85836_ means no m_85849_ is needed.
    if (blockEntity.currentRenderScale <= 0.001F) {
      return;
    }

    poseStack.m_85836_();
    poseStack.m_85837_(0.5D + blockEntity.offsetX, 0.5D + blockEntity.offsetY, 0.5D + blockEntity.offsetZ);

    // For example, scale 2 at a factor of 0.5 draws at size 1.
    float animatedScale = blockEntity.scale * blockEntity.currentRenderScale;
    poseStack.m_85841_(animatedScale, animatedScale, animatedScale);

    // The rotations apply rotZ, then rotY, then rotX. Swapping the order changes the final
    // orientation.
    poseStack.m_252781_(Axis.f_252403_.m_252977_(blockEntity.rotZ));
    poseStack.m_252781_(Axis.f_252436_.m_252977_(blockEntity.rotY));
    poseStack.m_252781_(Axis.f_252529_.m_252977_(blockEntity.rotX));

    // Adding partialTick to m_46467_ keeps the motion smooth between ticks.
    float ageInTicks = blockEntity.m_58904_().m_46467_() + partialTick;
    FusionRenderUtil.renderFusionPlasma(poseStack, bufferSource, fusionCoreModel, ageInTicks, blockEntity.sunScale, blockEntity.rotationSpeedMultiplier, blockEntity.unifyPlanetColor, blockEntity.unifiedPlanetColor, blockEntity.rainbowMode, packedOverlay);

    poseStack.m_85849_();
  }
}
