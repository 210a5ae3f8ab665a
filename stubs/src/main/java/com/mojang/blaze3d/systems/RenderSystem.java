// Stand-in for Minecraft 1.20.1 RenderSystem: GL state calls are accepted and do nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * Every method body is empty here, while Minecraft's versions change OpenGL state.
 */
public final class RenderSystem {
    public static void disableCull() {
    }

    public static void enableCull() {
    }

    public static void enableDepthTest() {
    }

    public static void depthMask(boolean mask) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void setShader(Supplier<ShaderInstance> supplier) {
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
    }
}
