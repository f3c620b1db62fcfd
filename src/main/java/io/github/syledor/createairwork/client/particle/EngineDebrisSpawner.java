package io.github.syledor.createairwork.client.particle;

import io.github.syledor.createairwork.block.RocketEngineBlock;
import io.github.syledor.createairwork.block.entity.RocketEngineBlockEntity;
import io.github.syledor.createairwork.registry.ModParticles;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only helper that spawns dirt chunks off the block directly in front of an unpowered
 * engine that is starting or running.
 */
@OnlyIn(Dist.CLIENT)
public class EngineDebrisSpawner {

    private static final Random random = new Random();

    /**
     * Spawns debris particles for an engine block
     * @param level The level
     * @param enginePos Position of the engine
     * @param engine The engine BlockEntity
     */
    public static void spawnDebrisParticles(Level level, BlockPos enginePos, RocketEngineBlockEntity engine) {
        // A null level, or one with f_46443_ unset, spawns nothing.
        if (level == null || !level.f_46443_) {
            return;
        }
        
        // Get block state
        BlockState state = level.m_8055_(enginePos);
        // Guards the FACING read below, which needs the property to exist on the state.
        if (!state.m_61138_(RocketEngineBlock.FACING)) {
            return;
        }
        
        Direction facing = state.m_61143_(RocketEngineBlock.FACING);
        RocketEngineBlockEntity.EngineState engineState = engine.getEngineState();
        boolean isPowered = state.m_61143_(RocketEngineBlock.POWERED);

        // Don't spawn particles if powered (intake mode)
        if (isPowered) {
            return;
        }
        
        // Determine number of particles to spawn based on state
        int particleCount = 0;
        
        if (engineState == RocketEngineBlockEntity.EngineState.STARTING) {
            // During ramp-up: spawn particles based on volume progress
            float progress = engine.getVolumeProgress();
            // The cast truncates: progress 0.5 gives 1 and 0.99 gives 2, so 3 needs progress of
            // exactly 1.0.
            particleCount = (int)(progress * 3); // 0 to 3 particles during ramp-up
        } else if (engineState == RocketEngineBlockEntity.EngineState.RUNNING) {
            // During run: constant particles
            particleCount = 2 + random.nextInt(3); // 2-4 particles
        }
        
        // All other engine states, and low ramp progress, end here.
        if (particleCount <= 0) {
            return;
        }
        
        // Spawn particles on blocks in front of the engine
        BlockPos targetPos = enginePos.m_121945_(facing);
        BlockState targetState = level.m_8055_(targetPos);

        // Only spawn if target position has a block that's not air
        if (targetState.m_60795_()) {
            return;
        }

        // Each particle picks its own point and velocity.
        for (int i = 0; i < particleCount; i++) {
            spawnSingleDebris(level, targetPos, facing);
        }
    }

    /**
     * Spawns a single debris particle on the face of a block hit by the engine
     * @param level The level
     * @param blockPos Position of the block particles should spawn on
     * @param engineFacing Direction engine is facing
     */
    private static void spawnSingleDebris(Level level, BlockPos blockPos, Direction engineFacing) {
        // Only spawn client-side
        Minecraft mc = Minecraft.m_91087_();
        // Particles go into the client's current level, not the level argument.
        if (mc.f_91073_ == null) return;

        // Spawn particle on the side of the block facing the engine
        double x = blockPos.m_123341_();
        double y = blockPos.m_123342_();
        double z = blockPos.m_123343_();

        // The face hit by the engine
        Direction spawnSide = engineFacing.m_122424_();

        // Offset to random position on that face
        double offsetX = 0;
        double offsetY = 0;
        double offsetZ = 0;

        // Random position on the face
        switch (spawnSide) {
            // This is the side facing back toward the engine. For an engine facing NORTH,
            // spawnSide is SOUTH, so z + 1.0 lies on the face touching the engine.
            case UP -> {
                offsetX = random.nextDouble();
                offsetY = 1.0;
                offsetZ = random.nextDouble();
            }
            case DOWN -> {
                offsetX = random.nextDouble();
                offsetY = 0;
                offsetZ = random.nextDouble();
            }
            case NORTH -> {
                offsetX = random.nextDouble();
                offsetY = random.nextDouble();
                offsetZ = 0;
            }
            case SOUTH -> {
                offsetX = random.nextDouble();
                offsetY = random.nextDouble();
                offsetZ = 1.0;
            }
            case WEST -> {
                offsetX = 0;
                offsetY = random.nextDouble();
                offsetZ = random.nextDouble();
            }
            case EAST -> {
                offsetX = 1.0;
                offsetY = random.nextDouble();
                offsetZ = random.nextDouble();
            }
        }

        // Initial velocity - out of the hit face
        double speed = 0.1 + random.nextDouble() * 0.15; // 0.1-0.25 blocks/tick

        // Velocity mostly along the hit face's direction with some randomness
        double vx = spawnSide.m_122429_() * speed;
        // Only the axis of spawnSide is non-zero, so side faces start with vy at 0.
        double vy = spawnSide.m_122430_() * speed;
        double vz = spawnSide.m_122431_() * speed;

        // Add significant random scatter so particles spread out
        vx += (random.nextDouble() - 0.5) * 0.1; // ±0.05 spread
        // With the extra 0.05 below, vy ends in 0.05 to 0.15 on side faces, 0.15 to 0.4 on UP, and
        // -0.2 to 0.05 on DOWN.
        vy += random.nextDouble() * 0.1; // Slight upward bias only (no negative)
        vz += (random.nextDouble() - 0.5) * 0.1;

        // Slight upward/outward bias
        vy += 0.05; // Goes up a bit

        // Spawn the particle at found position
        mc.f_91073_.m_7106_(
            ModParticles.DIRT_CHUNK.get(),
            x + offsetX, y + offsetY, z + offsetZ,
            vx, vy, vz
        );
    }
}
