// Stand-in for Minecraft's SoundManager (host stub): plays, ticks and stops sound instances; no audio.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();
    /** Host: every sound that started playing, in order. */
    public final List<SoundInstance> played = new ArrayList<>();

    /** As the game's engine: a sound that may not play, or is silent and may not start silent, is skipped. */
    public void m_120367_(SoundInstance sound) {
        // Minecraft's sound engine also skips a sound whose event resolves to nothing, and plays
        // none while the engine is not loaded.
        if (playing.contains(sound) || !sound.m_7767_() || (sound.m_7769_() == 0 && !sound.m_7784_())) return;
        playing.add(sound);
        played.add(sound);
    }

    public void m_120399_(SoundInstance sound) { playing.remove(sound); }

    public boolean m_120403_(SoundInstance sound) { return playing.contains(sound); }

    /**
     * Host: ticks the tickable sounds, drops those stopped or no longer playable; a one-shot sound
     * (neither tickable nor looping) ends after its first tick.
     */
    public void tick() {
        for (SoundInstance sound : List.copyOf(playing)) {
            if (sound instanceof TickableSoundInstance tickable) {
                if (tickable.m_7767_()) tickable.m_7788_();
                if (tickable.m_7801_() || !tickable.m_7767_()) playing.remove(sound);
            } else if (!sound.m_7775_()) playing.remove(sound);
        }
    }

    /** Host: the sounds playing now (the host may clear it). */
    public List<SoundInstance> playing() { return playing; }
}
