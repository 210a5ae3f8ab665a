// Stand-in for Minecraft 1.20.1 SoundManager: records played sounds (nothing is heard) and ticks the tickable ones until they stop.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    public final List<SoundInstance> played = new ArrayList<>();
    private final List<TickableSoundInstance> ticking = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        played.add(sound);
        if (sound instanceof TickableSoundInstance tickable) ticking.add(tickable);
    }

    public void tick() {
        ticking.removeIf(sound -> {
            if (!sound.isStopped()) sound.m_7788_();
            return sound.isStopped();
        });
    }
}
