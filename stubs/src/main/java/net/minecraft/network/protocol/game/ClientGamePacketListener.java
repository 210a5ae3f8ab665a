// Stand-in for Minecraft 1.20.1 ClientGamePacketListener: only the type that packets name.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
