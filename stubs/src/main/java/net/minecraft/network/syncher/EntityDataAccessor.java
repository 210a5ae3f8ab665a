// Stand-in for Minecraft 1.20.1 EntityDataAccessor: the id of one synched entity value.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    final int id;

    EntityDataAccessor(int id) {
        this.id = id;
    }
}
