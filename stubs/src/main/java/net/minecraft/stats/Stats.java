// Stand-in for Minecraft 1.20.1 Stats: the custom stats furyborn awards.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public class Stats {
    public static final ResourceLocation f_12936_ = new ResourceLocation("minecraft", "mob_kills");
}
