// Stand-in for Minecraft 1.20.1 BakedModel: a model with its display transforms and its quads.
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransforms;

public interface BakedModel {
    ItemTransforms m_7442_();

    /**
     * Takes no block state, side or random here, unlike Minecraft, which takes all three.
     */
    List<BakedQuad> getQuads();
}
