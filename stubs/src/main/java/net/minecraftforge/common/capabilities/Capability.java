// Stand-in for Forge Capability: an identity token for what a provider may offer.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
}
