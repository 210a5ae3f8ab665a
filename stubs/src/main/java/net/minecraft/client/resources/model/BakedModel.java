// Stand-in for Minecraft 1.20.1 BakedModel: a model with its display transforms; no quads are baked.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.model.ItemTransforms;

public interface BakedModel {
    ItemTransforms m_7442_();
}
