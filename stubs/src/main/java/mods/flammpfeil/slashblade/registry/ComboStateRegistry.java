// Stand-in for SlashBlade ComboStateRegistry: only the NONE combo state's id.
package mods.flammpfeil.slashblade.registry;

import mods.flammpfeil.slashblade.SlashBlade;
import net.minecraft.resources.ResourceLocation;

public class ComboStateRegistry {
    public static final Entry NONE = new Entry(new ResourceLocation(SlashBlade.MODID, "none"));

    public record Entry(ResourceLocation getId) {
    }
}
