// Stand-in for Minecraft 1.20.1 ModelManager: model files are not loaded, so every lookup gives the missing model, a unit cube.
package net.minecraft.client.resources.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    private final BakedModel missingModel = new BakedModel() {
        private final List<BakedQuad> quads = cube();

        @Override
        public ItemTransforms m_7442_() {
            return ItemTransforms.f_111786_;
        }

        @Override
        public List<BakedQuad> getQuads() {
            return quads;
        }
    };

    public BakedModel getModel(ResourceLocation location) {
        return missingModel;
    }

    public BakedModel getMissingModel() {
        return missingModel;
    }

    /**
     * Built here as plain quads; Minecraft bakes its missing model from JSON, textured with the
     * missing-texture sprite.
     */
    private static List<BakedQuad> cube() {
        List<BakedQuad> quads = new ArrayList<>();
        for (Direction face : Direction.values()) {
            float side = face.m_122429_() + face.m_122430_() + face.m_122431_() > 0 ? 1 : 0;
            float[][] corners = new float[4][];
            for (int i = 0; i < 4; i++) {
                float a = i / 2, b = (i + 1) / 2 % 2;
                corners[i] = face.m_122429_() != 0 ? new float[] {side, a, b, a, b} : face.m_122430_() != 0 ? new float[] {a, side, b, a, b} : new float[] {a, b, side, a, b};
            }
            quads.add(new BakedQuad(corners, face));
        }
        return quads;
    }
}
