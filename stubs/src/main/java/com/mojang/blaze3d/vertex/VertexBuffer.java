// Stand-in for Minecraft 1.20.1 VertexBuffer: the sky buffers LevelRenderer draws (the mixin's INVOKE target); draws nothing.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.ShaderInstance;

import org.joml.Matrix4f;

public class VertexBuffer {
    public void drawWithShader(Matrix4f pose, Matrix4f projection, ShaderInstance shader) {
    }
}
