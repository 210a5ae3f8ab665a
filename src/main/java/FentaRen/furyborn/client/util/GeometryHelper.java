/*
 * Builds a textured sphere out of quads for rendering. The public method walks a grid of latitude
 * bands and longitude slices, and the private one turns each (u, v) grid point into a vertex with
 * position, colour, texture coordinates, overlay, light and normal on the given consumer. Every
 * vertex is placed by the pose and normal matrices read once from the top of the pose stack.
 */
package FentaRen.furyborn.client.util;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector4f;

public final class GeometryHelper {
    /**
     * With 32 slices this gives 16 × 32 = 512 quads, or 2048 vertices per sphere; raising either
     * count raises that cost in proportion.
     */
    private static final int STACKS = 16;
    private static final int SLICES = 32;

    private GeometryHelper() {
    }

    /** A UV sphere of quads around the pose origin; u runs around the equator, v from pole to pole. */
    public static void drawTexturedSphere(PoseStack poseStack, VertexConsumer consumer, float radius, Vector4f rgba, int light) {
        // Both matrices are read once, so every vertex of the sphere shares the same transform
        // even if the stack is pushed later.
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        for (int i = 0; i < STACKS; i++) {
            float v0 = (float) i / STACKS;
            float v1 = (float) (i + 1) / STACKS;
            for (int j = 0; j < SLICES; j++) {
                float u0 = (float) j / SLICES;
                float u1 = (float) (j + 1) / SLICES;
                // These are the four corners of one grid cell, in order around its edge: (u0, v0),
                // (u0, v1), (u1, v1), (u1, v0).
                sphereVertex(consumer, pose, normal, radius, u0, v0, rgba, light);
                sphereVertex(consumer, pose, normal, radius, u0, v1, rgba, light);
                sphereVertex(consumer, pose, normal, radius, u1, v1, rgba, light);
                sphereVertex(consumer, pose, normal, radius, u1, v0, rgba, light);
            }
        }
    }

    private static void sphereVertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, float radius, float u, float v, Vector4f rgba, int light) {
        // u in [0, 1] becomes a longitude of 0 to 2π and v a latitude of 0 to π, so v = 0 is the
        // +y pole (cos 0 = 1) and v = 1 is the −y pole.
        float theta = u * 6.2831855F;
        float phi = v * (float) Math.PI;
        // The unit direction is also the normal, and the position is that direction times radius;
        // for example, u = 0.25 and v = 0.5 give theta = π/2 and phi = π/2, so (0, 0, 1), and the
        // vertex sits at (0, 0, radius).
        float nx = Mth.m_14031_(phi) * Mth.m_14089_(theta);
        float ny = Mth.m_14089_(phi);
        float nz = Mth.m_14031_(phi) * Mth.m_14031_(theta);
        // The texture coordinates are the raw grid u and v, so one texture wraps once around the
        // sphere, and the overlay is the library's no-overlay value.
        consumer.m_252986_(pose, nx * radius, ny * radius, nz * radius)
                .m_85950_(rgba.x(), rgba.y(), rgba.z(), rgba.w())
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(normal, nx, ny, nz)
                .m_5752_();
    }
}
