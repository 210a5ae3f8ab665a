// Stand-in for Minecraft 1.20.1 VertexConsumer: the vertex builder interface; the default methods transform and unpack, and put a
// model's quad through the vertex calls.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.block.model.BakedQuad;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z);

    VertexConsumer m_6122_(int r, int g, int b, int a);

    VertexConsumer m_7421_(float u, float v);

    VertexConsumer m_7122_(int u, int v);

    VertexConsumer m_7120_(int u, int v);

    VertexConsumer m_5601_(float x, float y, float z);

    void m_5752_();

    void m_7404_(int r, int g, int b, int a);

    void m_141991_();

    default VertexConsumer m_85950_(float r, float g, float b, float a) {
        return m_6122_((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255));
    }

    default VertexConsumer m_85969_(int packedLight) {
        return m_7120_(packedLight & 0xFFFF, packedLight >> 16 & 0xFFFF);
    }

    default VertexConsumer m_86008_(int packedOverlay) {
        return m_7122_(packedOverlay & 0xFFFF, packedOverlay >> 16 & 0xFFFF);
    }

    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector4f v = pose.transform(new Vector4f(x, y, z, 1));
        return m_5483_(v.x, v.y, v.z);
    }

    default VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) {
        Vector3f v = normal.transform(new Vector3f(x, y, z));
        return m_5601_(v.x, v.y, v.z);
    }

    default void putBulkData(PoseStack.Pose pose, BakedQuad quad, float r, float g, float b, float a, int packedLight, int packedOverlay) {
        // Corners come as float arrays from the quad here, where Minecraft unpacks each vertex
        // from the quad's packed int data.
        for (float[] corner : quad.corners()) {
            m_252986_(pose.m_252922_(), corner[0], corner[1], corner[2]).m_85950_(r, g, b, a).m_7421_(corner[3], corner[4]).m_86008_(packedOverlay).m_85969_(packedLight)
                    .m_252939_(pose.m_252943_(), quad.direction().m_122429_(), quad.direction().m_122430_(), quad.direction().m_122431_()).m_5752_();
        }
    }
}
