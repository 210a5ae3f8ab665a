// Stand-in for Minecraft 1.20.1 BakedQuad: one face of a baked model, its four corners (x, y, z, u, v) and the way it faces.
package net.minecraft.client.renderer.block.model;

import net.minecraft.core.Direction;

public record BakedQuad(float[][] corners, Direction direction) {
}
