// Stand-in for Forge ModConfig: a registered config and its type.
package net.minecraftforge.fml.config;

public record ModConfig(Type type, IConfigSpec<?> spec) {
    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
