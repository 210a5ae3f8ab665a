// Stand-in for Minecraft 1.20.1 ModelManager: model files are not loaded, so every lookup gives the missing model.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    private final BakedModel missingModel = () -> ItemTransforms.f_111786_;

    public BakedModel getModel(ResourceLocation location) {
        return missingModel;
    }
}
