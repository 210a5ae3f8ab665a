// Stand-in for Minecraft 1.20.1 SoundEvent: only what furyborn calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private SoundEvent() {
    }

    public static SoundEvent m_262824_(ResourceLocation location) {
        // The location is dropped here, unlike Minecraft, whose event keeps it as its name.
        return new SoundEvent();
    }
}
