// Stand-in for Minecraft 1.20.1 EntityModelSet: only the type furyborn passes on; no model layers are baked.
package net.minecraft.client.model.geom;

public class EntityModelSet {
}
