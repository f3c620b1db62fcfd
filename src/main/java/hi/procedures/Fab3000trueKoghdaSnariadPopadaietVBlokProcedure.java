/*
 * Heavy-bomb impact handler with the same flow as the smaller shell handlers but far larger
 * numbers: a power-120 block-breaking explosion, the shellexp2 sound at volume 30, twelve bursts
 * of EXP particles and surface conversion over a radius-80 disc. The explosion runs before the
 * ground pass, so the heightmap is read on the cratered terrain. Sound plays on either side;
 * explosion, particles and ground changes happen only on the server.
 */
package hi.procedures;

import hi.init.CreateTheAirWarsModParticleTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.registries.ForgeRegistries;

public class Fab3000trueKoghdaSnariadPopadaietVBlokProcedure {

    public static void execute(LevelAccessor world, double x, double y, double z) {

        // === Основной взрыв ===
        if (world instanceof Level level && !level.m_5776_()) {
            level.m_254849_(null, x, y, z, 120.0f, Level.ExplosionInteraction.BLOCK);
        }

        // === Звук ===
        if (world instanceof Level level) {
            if (!level.m_5776_()) {
                level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_the_air_wars:shellexp2")),
                        SoundSource.NEUTRAL, 30.0f, 1.0f);
            } else {
                level.m_7785_(x, y, z,
                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_the_air_wars:shellexp2")),
                        SoundSource.NEUTRAL, 30.0f, 1.0f, false);
            }
        }

        // === Частицы ===
        if (world instanceof ServerLevel server) {

            // разброс по высоте растёт: 5, 10, 15, 20
            server.m_8767_(CreateTheAirWarsModParticleTypes.EXP.get(),
                    x, y, z, 3, 3.0, 5.0, 3.0, 1.0);

            // Each burst sends 3 particles, so the twelve calls send 36 in all; the three values
            // after the count are spread distances around the impact.
            server.m_8767_(CreateTheAirWarsModParticleTypes.EXP.get(),
                    x, y, z, 3, 3.0, 10.0, 3.0, 1.0);

            server.m_8767_(CreateTheAirWarsModParticleTypes.EXP.get(),
                    x, y, z, 3, 3.0, 15.0, 3.0, 1.0);

            server.m_8767_(CreateTheAirWarsModParticleTypes.EXP.get(),
                    x, y, z, 3, 3.0, 20.0, 3.0, 1.0);

            // разброс по X = 8, по высоте 20
            server.m_8767_(CreateTheAirWarsModParticleTypes.EXP.get(),
                    x, y, z, 3, 8.0, 20.0, 3.0, 1.0);

            // Calls with identical arguments only add more particles with the same spread; this
            // group of four yields 12 of them.
            server.m_8767_(CreateTheAirWarsModParticleTypes.EXP.get(),
                    x, y, z, 3, 8.0, 20.0, 3.0, 1.0);

            server.m_8767_(CreateTheAirWarsModParticleTypes.EXP.get(),
                    x, y, z, 3, 8.0, 20.0, 3.0, 1.0);

            server.m_8767_(CreateTheAirWarsModParticleTypes.EXP.get(),
                    x, y, z, 3, 8.0, 20.0, 3.0, 1.0);

            // разброс по X = -2, по высоте 20
            server.m_8767_(CreateTheAirWarsModParticleTypes.EXP.get(),
                    x, y, z, 3, -2.0, 20.0, 3.0, 1.0);

            server.m_8767_(CreateTheAirWarsModParticleTypes.EXP.get(),
                    x, y, z, 3, -2.0, 20.0, 3.0, 1.0);

            server.m_8767_(CreateTheAirWarsModParticleTypes.EXP.get(),
                    x, y, z, 3, -2.0, 20.0, 3.0, 1.0);

            server.m_8767_(CreateTheAirWarsModParticleTypes.EXP.get(),
                    x, y, z, 3, -2.0, 20.0, 3.0, 1.0);
        }

        // === Радиус повреждения поверхности ===
        replaceGround(world, x, y, z, 80);
    }

    /**
     * === Заменяет верхние блоки поверхности в круге заданного радиуса (только на сервере) ===
     */
    private static void replaceGround(LevelAccessor world, double x, double y, double z, int radius) {
        // Returns early on the client, so block changes happen only on the server and reach
        // clients through the update flag.
        if (!(world instanceof Level level) || level.m_5776_())
            return;

        BlockPos center = BlockPos.m_274561_(x, y, z);

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {

                // At radius 80 the loops visit 161 × 161 = 25,921 columns; the squared distance
                // peaks at 12,800, well inside int range, and each kept column costs a heightmap
                // lookup and a block read.
                if (dx * dx + dz * dz <= radius * radius) {

                    BlockPos targetPos = center.m_7918_(dx, 0, dz);

                    // позиция поверхности по карте высот
                    BlockPos topPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, targetPos).m_7495_();
                    // One block below the heightmap position is the surface block; the impact
                    // height does not restrict which surface level is chosen.
                    BlockState state = level.m_8055_(topPos);

                    if (state.m_60713_(Blocks.f_50493_) ||
                            state.m_60713_(Blocks.f_50440_) ||
                            state.m_60713_(Blocks.f_50546_) ||
                            state.m_60713_(Blocks.f_152549_) ||
                            state.m_60713_(Blocks.f_50195_)) {
                        // Converts only the five listed surface blocks to the default state of
                        // f_50599_, with flag 3 to notify neighbours and update clients.
                        level.m_7731_(topPos, Blocks.f_50599_.m_49966_(), 3);
                    }
                }
            }
        }
    }
}
