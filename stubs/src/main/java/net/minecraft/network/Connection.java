// Stand-in for Minecraft 1.20.1 Connection: only the type that data packet hooks take (no sockets).
package net.minecraft.network;

public class Connection {
}
