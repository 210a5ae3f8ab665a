// Stand-in for Minecraft 1.20.1 RegistryAccess: only the type that recipe results take.
package net.minecraft.core;

public interface RegistryAccess {
}
