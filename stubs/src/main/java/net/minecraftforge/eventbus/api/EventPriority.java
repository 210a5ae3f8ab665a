// Stand-in for Forge EventBus EventPriority, in the order listeners are called.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGH, NORMAL
}
