// Stand-in for Minecraft 1.20.1 OverlayTexture: only the packed "no overlay" coordinates; no texture is made.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = 10 << 16;
}
