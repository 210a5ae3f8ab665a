// Stand-in for Minecraft 1.20.1 ShaderInstance: a named shader; the program is not loaded.
package net.minecraft.client.renderer;

import java.io.IOException;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance {
    private final String name;

    public ShaderInstance(ResourceProvider provider, ResourceLocation name, VertexFormat format) throws IOException {
        this.name = name.toString();
    }

    @Override
    public String toString() {
        return name;
    }
}
