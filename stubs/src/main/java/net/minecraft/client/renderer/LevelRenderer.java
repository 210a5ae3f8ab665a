// Stand-in for Minecraft 1.20.1 LevelRenderer: the LevelRendererMixin target; renderSky draws its sky and star buffers (nothing).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexBuffer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;

import org.joml.Matrix4f;

public class LevelRenderer {
    private final VertexBuffer skyBuffer = new VertexBuffer();
    private final VertexBuffer starBuffer = new VertexBuffer();

    public LevelRenderer(Minecraft minecraft, EntityRenderDispatcher entityRenderDispatcher, BlockEntityRenderDispatcher blockEntityRenderDispatcher, RenderBuffers renderBuffers) {
    }

    /**
     * This stub always draws both buffers; vanilla skips the sky for foggy views, adds sunrise,
     * sun and moon, and draws stars only when they show.
     */
    public void renderSky(PoseStack poseStack, Matrix4f projectionMatrix, float partialTick, Camera camera, boolean isFoggy, Runnable skyFogSetup) {
        skyFogSetup.run();
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        skyBuffer.drawWithShader(pose, projectionMatrix, null);
        starBuffer.drawWithShader(pose, projectionMatrix, null);
    }
}
