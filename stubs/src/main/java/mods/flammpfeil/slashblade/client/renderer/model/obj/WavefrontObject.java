// Stand-in for SlashBlade WavefrontObject: an OBJ model by location (models are not loaded by the stand-in).
package mods.flammpfeil.slashblade.client.renderer.model.obj;

import net.minecraft.resources.ResourceLocation;

public class WavefrontObject {
    public WavefrontObject(ResourceLocation location) {
    }
}
