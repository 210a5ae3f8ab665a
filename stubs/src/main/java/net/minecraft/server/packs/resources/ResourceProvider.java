// Stand-in for Minecraft 1.20.1 ResourceProvider: only what furyborn calls.
package net.minecraft.server.packs.resources;

public interface ResourceProvider {
}
