// Stand-in for Minecraft 1.20.1 Fluids: only the empty fluid that furyborn names.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid f_76191_ = new Fluid();
}
