// Stand-in for Minecraft 1.20.1 Packet: only the type that furyborn's packet hooks return.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
