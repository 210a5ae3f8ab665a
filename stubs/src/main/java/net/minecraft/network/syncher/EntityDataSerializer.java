// Stand-in for Minecraft 1.20.1 EntityDataSerializer: names a synched value's type (nothing is sent over a network).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
