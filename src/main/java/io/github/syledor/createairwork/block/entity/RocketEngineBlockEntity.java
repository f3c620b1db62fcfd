/*
 * Block entity for one rocket engine. Its state, ramp progress and power level are changed on the
 * server by start, stop, setPowerLevel and serverTick, and each change is saved and sent to
 * clients through sync. The client tick reads the synced copy to start looping sounds and spawn
 * debris. Because the client acts only on what the server sent, every field it reads must be
 * written in the save method.
 */
package io.github.syledor.createairwork.block.entity;

import io.github.syledor.createairwork.client.particle.EngineDebrisSpawner;
import io.github.syledor.createairwork.client.sound.RocketEngineSoundInstance;
import io.github.syledor.createairwork.registry.ModBlockEntities;
import io.github.syledor.createairwork.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A started engine ramps from STARTING to RUNNING over RAMP_TICKS server ticks. The data link
 * starts and stops it and hands it a power level; state, ramp and power are synced to the client,
 * which plays the sounds and throws the debris.
 */
public class RocketEngineBlockEntity extends BlockEntity {
    public enum EngineState { OFF, STARTING, RUNNING }

    private static final int RAMP_TICKS = 40; // 2 seconds from start to full volume

    private EngineState engineState = EngineState.OFF;
    private float volumeProgress = 0.0f;
    private int powerLevel = 0;

    // Client only: the sounds playing for this engine, replaced once stopped
    private RocketEngineSoundInstance idleSound;
    private RocketEngineSoundInstance throttleSound;

    public RocketEngineBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ROCKET_ENGINE.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, RocketEngineBlockEntity be) {
        // Only STARTING advances; OFF and RUNNING return before sync, so a steady engine sends
        // nothing per tick.
        if (be.engineState != EngineState.STARTING) return;
        // Counted in whole ticks: adding 1/RAMP_TICKS as a float falls short of 1 after RAMP_TICKS ticks.
        be.volumeProgress = Math.min(1.0f, (Math.round(be.volumeProgress * RAMP_TICKS) + 1) / (float) RAMP_TICKS);
        // RUNNING is reached exactly when progress hits 1.0, so every ramp lasts RAMP_TICKS server
        // ticks.
        if (be.volumeProgress >= 1.0f) be.engineState = EngineState.RUNNING;
        // Syncs every ramp tick, so one start sends RAMP_TICKS updates.
        be.sync();
    }

    public static void clientTick(Level level, BlockPos pos, BlockState state, RocketEngineBlockEntity be) {
        // The idle sound plays in any state other than OFF; a new instance is made only when none
        // exists or the previous one reports stopped through m_7801_.
        if (be.engineState != EngineState.OFF && (be.idleSound == null || be.idleSound.m_7801_())) {
            be.idleSound = new RocketEngineSoundInstance(be, ModSounds.ROCKET_ENGINE_IDLE.get(), false);
            Minecraft.m_91087_().m_91106_().m_120367_(be.idleSound);
        }
        // The throttle sound needs RUNNING and a positive power level, so it cannot start during
        // the ramp.
        if (be.isThrottling() && (be.throttleSound == null || be.throttleSound.m_7801_())) {
            be.throttleSound = new RocketEngineSoundInstance(be, ModSounds.ROCKET_ENGINE_THROTTLE.get(), true);
            Minecraft.m_91087_().m_91106_().m_120367_(be.throttleSound);
        }
        // Called every client tick, in every state.
        EngineDebrisSpawner.spawnDebrisParticles(level, pos, be);
    }

    public EngineState getEngineState() {
        return engineState;
    }

    public float getVolumeProgress() {
        return volumeProgress;
    }

    public boolean isThrottling() {
        // Only a power level above 0 counts, so zero and negative values both mean idle.
        return engineState == EngineState.RUNNING && powerLevel > 0;
    }

    /**
     * Starting an engine that is already on does nothing.
     */
    public void start() {
        if (engineState != EngineState.OFF) return;
        engineState = EngineState.STARTING;
        volumeProgress = 0.0f;
        sync();
    }

    public void stop() {
        // Always resets and syncs, even when already OFF; the power level is kept for the next
        // start.
        engineState = EngineState.OFF;
        volumeProgress = 0.0f;
        sync();
    }

    public void setPowerLevel(int power) {
        // Any int is stored as given; only isThrottling interprets it.
        powerLevel = power;
        sync();
    }

    // Saves and, on the server, sends this engine to the client's copy.
    private void sync() {
        m_6596_();
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Saved as an ordinal, so reordering EngineState changes what saved engines load as.
        tag.m_128405_("engineState", engineState.ordinal());
        tag.m_128350_("volumeProgress", volumeProgress);
        tag.m_128405_("powerLevel", powerLevel);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        engineState = EngineState.values()[tag.m_128451_("engineState")];
        volumeProgress = tag.m_128457_("volumeProgress");
        powerLevel = tag.m_128451_("powerLevel");
    }

    @Override
    public CompoundTag m_5995_() {
        // The full saved data is the update tag, so the client receives state, progress and power
        // together.
        return m_187482_();
    }

    @Override
    public ClientboundBlockEntityDataPacket m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
