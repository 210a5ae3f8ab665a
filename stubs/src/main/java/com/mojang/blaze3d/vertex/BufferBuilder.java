// Stand-in for Minecraft 1.20.1 BufferBuilder: accepts vertices and only counts them; nothing is uploaded or drawn.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
    public int vertices;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        vertices = 0;
    }

    public VertexConsumer m_5483_(double x, double y, double z) {
        return this;
    }

    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        return this;
    }

    public VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    public VertexConsumer m_7122_(int u, int v) {
        return this;
    }

    public VertexConsumer m_7120_(int u, int v) {
        return this;
    }

    public VertexConsumer m_5601_(float x, float y, float z) {
        return this;
    }

    /**
     * Only counts here; Minecraft's BufferBuilder stores each finished vertex in its buffer.
     */
    public void m_5752_() {
        vertices++;
    }

    public void m_7404_(int r, int g, int b, int a) {
    }

    public void m_141991_() {
    }
}
