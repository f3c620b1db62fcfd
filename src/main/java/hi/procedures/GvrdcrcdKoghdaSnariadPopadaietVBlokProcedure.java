/*
 * Shell impact handler that, on the server, triggers a power-15 block-breaking explosion,
 * broadcasts ten explosion particles and then converts surface blocks in a radius-7 disc; the
 * fire_big_cannon sound plays on either side. It keeps the same order as the other impact
 * handlers, so the ground pass sees the terrain after the blast.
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

public class GvrdcrcdKoghdaSnariadPopadaietVBlokProcedure {

    public static void execute(LevelAccessor world, double x, double y, double z) {

        // === Основной взрыв ===
        if (world instanceof Level level && !level.m_5776_()) {
            level.m_254849_(null, x, y, z, 15.0f, Level.ExplosionInteraction.BLOCK);
        }

        // === Звук ===
        if (world instanceof Level level) {
            if (!level.m_5776_()) {
                // Uses the BLOCKS sound category rather than NEUTRAL as in the sibling handlers,
                // so the player's block volume setting controls it.
                level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_the_air_wars:fire_big_cannon")),
                        SoundSource.BLOCKS, 15.0f, 1.0f);
            } else {
                level.m_7785_(x, y, z,
                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_the_air_wars:fire_big_cannon")),
                        SoundSource.BLOCKS, 15.0f, 1.0f, false);
            }
        }

        // === Частицы ===
        if (world instanceof ServerLevel server)
            server.m_8767_(CreateTheAirWarsModParticleTypes.EXLOSION.get(),
                    x, y, z, 10, 2.5, 2.5, 2.5, 0.7);

        // === Радиус повреждения поверхности ===
        replaceGround(world, x, y, z, 7);
    }

    /**
     * === Заменяет верхние блоки поверхности в круге заданного радиуса (только на сервере) ===
     */
    private static void replaceGround(LevelAccessor world, double x, double y, double z, int radius) {
        if (!(world instanceof Level level) || level.m_5776_())
            return;

        BlockPos center = BlockPos.m_274561_(x, y, z);

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {

                // Radius 7 gives a 15 × 15 grid of candidates; a corner like (5,5) has 50 > 49 and
                // is skipped, while (7,0) lies exactly on the edge and is kept.
                if (dx * dx + dz * dz <= radius * radius) {

                    BlockPos targetPos = center.m_7918_(dx, 0, dz);

                    // позиция поверхности по карте высот
                    BlockPos topPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, targetPos).m_7495_();
                    // Surface block of the column, one below the heightmap position, whatever the
                    // impact height.
                    BlockState state = level.m_8055_(topPos);

                    if (state.m_60713_(Blocks.f_50493_) ||
                            state.m_60713_(Blocks.f_50440_) ||
                            state.m_60713_(Blocks.f_50546_) ||
                            state.m_60713_(Blocks.f_152549_) ||
                            state.m_60713_(Blocks.f_50195_)) {
                        // Matches any of the five listed blocks and places the default state of
                        // f_50599_ there; other surface blocks stay unchanged.
                        level.m_7731_(topPos, Blocks.f_50599_.m_49966_(), 3);
                    }
                }
            }
        }
    }
}
