// Stand-in for Minecraft 1.20.1 DefaultVertexFormat: the formats furyborn names.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /**
     * Only a name here; Minecraft's formats list vertex elements.
     */
    public static final VertexFormat f_85811_ = new VertexFormat("block");
    public static final VertexFormat f_85812_ = new VertexFormat("new_entity");
    public static final VertexFormat f_85815_ = new VertexFormat("position_color");
    public static final VertexFormat f_85818_ = new VertexFormat("position_color_tex");
    public static final VertexFormat f_85820_ = new VertexFormat("position_color_tex_lightmap");
}
