// Stand-in for Forge ModConfig: the config types.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON
    }
}
