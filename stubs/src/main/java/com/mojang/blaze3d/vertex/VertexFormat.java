// Stand-in for Minecraft 1.20.1 VertexFormat: no vertex layout is built.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public VertexFormat(String name) {
    }

    /**
     * Only QUADS here; Minecraft's Mode also has line and triangle modes.
     */
    public enum Mode {
        QUADS
    }
}
