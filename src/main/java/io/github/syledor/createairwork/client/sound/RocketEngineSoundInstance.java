package io.github.syledor.createairwork.client.sound;

import io.github.syledor.createairwork.block.entity.RocketEngineBlockEntity;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

/**
 * Sound tied to one engine block entity; isThrottleSound selects whether it follows throttling or
 * the engine's ramp progress.
 */
public class RocketEngineSoundInstance extends AbstractTickableSoundInstance {
    private final RocketEngineBlockEntity engine;
    private final boolean isThrottleSound;
    private boolean fadingOut = false;

    public RocketEngineSoundInstance(RocketEngineBlockEntity engine, SoundEvent sound, boolean isThrottleSound) {
        super(sound, SoundSource.BLOCKS, SoundInstance.m_235150_());
        this.engine = engine;
        this.isThrottleSound = isThrottleSound;
        // Adding 0.5 centres the source in the engine block.
        this.f_119575_ = engine.m_58899_().m_123341_() + 0.5;
        this.f_119576_ = engine.m_58899_().m_123342_() + 0.5;
        this.f_119577_ = engine.m_58899_().m_123343_() + 0.5;
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = 0.0f; // Start silent
        this.f_119580_ = SoundInstance.Attenuation.LINEAR;
    }

    @Override
    public void m_7788_() {
        // Stop the sound if the block entity is gone
        if (engine.m_58901_()) {
            this.m_119609_();
            return;
        }

        RocketEngineBlockEntity.EngineState state = engine.getEngineState();

        if (isThrottleSound) {
            // Throttle sound: only play while actively throttling
            if (!engine.isThrottling()) {
                // Once stopped, this instance does not restart, so throttling again needs a new
                // instance.
                this.m_119609_();
                return;
            }
            this.f_119573_ = 1.0f; // Full volume while throttling
        } else {
            // Main engine sound: stops when the engine is off
            if (state == RocketEngineBlockEntity.EngineState.OFF) {
                this.m_119609_();
                return;
            }
            // Volume follows the engine's ramp progress
            this.f_119573_ = engine.getVolumeProgress();
        }
    }

    @Override
    public boolean m_7784_() {
        // Allow the sound to start even with 0 volume
        return true;
    }

    @Override
    public boolean m_7767_() {
        // Silenceable only while the block entity exists
        return !engine.m_58901_();
    }

    /**
     * Stop the sound immediately
     */
    public void stopSound() {
        this.m_119609_();
    }
}
