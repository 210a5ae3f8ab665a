// Stand-in for Minecraft 1.20.1 SoundEvent: only what furyborn calls.
package net.minecraft.sounds;

public class SoundEvent {
}
