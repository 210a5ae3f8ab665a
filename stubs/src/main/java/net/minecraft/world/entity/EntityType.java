// Stand-in for Minecraft 1.20.1 EntityType: only what furyborn calls.
package net.minecraft.world.entity;

public class EntityType<T> {
}
