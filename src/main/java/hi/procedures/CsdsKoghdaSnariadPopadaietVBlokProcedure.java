/*
 * Handles a shell hitting a block: on the server it sets off a power-3 block-breaking explosion,
 * broadcasts four explosion particles and then converts surface blocks in a radius-3 disc around
 * the impact. The vzrivc-8 sound is the only step that also runs on the client, where it plays
 * locally instead of being sent to nearby players. The ground pass runs last, so it reads the
 * heightmap after the explosion has reshaped the terrain.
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

public class CsdsKoghdaSnariadPopadaietVBlokProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z) {

        // 1) Основной взрыв
        if (world instanceof Level level && !level.m_5776_()) {
            level.m_254849_(null, x, y, z, 3.0f, Level.ExplosionInteraction.BLOCK);
        }

        // 2) Звук
        if (world instanceof Level level) {
            if (!level.m_5776_()) {
                // Server side: a null player means the sound goes to every nearby client,
                // including any that caused the hit.
                level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_the_air_wars:vzrivc-8")),
                        SoundSource.NEUTRAL, 2.0f, 1.0f);
            } else {
                level.m_7785_(x, y, z,
                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_the_air_wars:vzrivc-8")),
                        SoundSource.NEUTRAL, 2.0f, 1.0f, false);
            }
        }

        // 3) Частицы
        if (world instanceof ServerLevel server)
            server.m_8767_(CreateTheAirWarsModParticleTypes.EXLOSION.get(),
                    x, y, z, 4, 1.2, 1.2, 1.2, 0.35);

        // 4) Заменяем верхние блоки поверхности в радиусе 3
        replaceGround(world, x, y, z, 3);
    }

    /** Заменяет верхние блоки поверхности в круге заданного радиуса (только на сервере) */
    private static void replaceGround(LevelAccessor world, double x, double y, double z, int r) {
        if (!(world instanceof Level level) || level.m_5776_())
            return;

        BlockPos base = BlockPos.m_274561_(x, y, z);

        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {

                // Keeps only columns inside the circle: with r = 3, offset (2,2) gives 8 ≤ 9 and
                // is kept, (3,1) gives 10 and is skipped, leaving 29 of the 49 columns.
                if (dx * dx + dz * dz <= r * r) { // радиус в пределах круга

                    BlockPos column = base.m_7918_(dx, 0, dz);

                    // позиция поверхности по карте высот
                    BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, column).m_7495_();

                    // The heightmap gives the first open position above the column, so one block
                    // down is the surface block itself; the impact's y only fixes base and does
                    // not limit which height is picked.
                    BlockState state = level.m_8055_(top);

                    // заменяем эти блоки
                    if (state.m_60713_(Blocks.f_50493_) || state.m_60713_(Blocks.f_50440_) || state.m_60713_(Blocks.f_50546_) ||
                            state.m_60713_(Blocks.f_152549_) || state.m_60713_(Blocks.f_50195_)) {
                        // Only the five listed blocks are swapped for the default state of
                        // f_50599_; flag 3 notifies neighbours and sends the change to clients.
                        level.m_7731_(top, Blocks.f_50599_.m_49966_(), 3);
                    }
                }
            }
        }
    }
}
