/*
 * Impact handler for the tomahawk missile: on the server it sets off a power-5 block-breaking
 * explosion, broadcasts six explosion particles and then converts surface blocks in a radius-4
 * disc, while the shellexp2 sound plays on either side. The ground pass comes after the blast, so
 * the heightmap it reads already reflects the crater. Its ground helper is a private copy of the
 * one in the other impact handlers, so changing the block list here leaves them untouched.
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

public class TomahawktrueKoghdaSnariadPopadaietVBlokProcedure {

    public static void execute(LevelAccessor world, double x, double y, double z) {

        // === Основной взрыв ===
        if (world instanceof Level level && !level.m_5776_()) {
            // Null source, so the blast is credited to no entity.
            level.m_254849_(null, x, y, z, 5.0f, Level.ExplosionInteraction.BLOCK);
        }

        // === Звук взрыва ===
        if (world instanceof Level level) {
            if (!level.m_5776_()) {
                level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_the_air_wars:shellexp2")),
                        SoundSource.NEUTRAL, 5.0f, 1.0f);
            } else {
                level.m_7785_(x, y, z,
                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_the_air_wars:shellexp2")),
                        SoundSource.NEUTRAL, 5.0f, 1.0f, false);
            }
        }

        // === Частицы взрыва ===
        if (world instanceof ServerLevel server)
            server.m_8767_(CreateTheAirWarsModParticleTypes.EXLOSION.get(),
                    x, y, z, 6, 1.5, 1.5, 1.5, 0.4);

        // === Замена грунта вокруг (радиус 4) ===
        replaceGround(world, x, y, z, 4);
    }

    /**
     * === Заменяет верхние блоки поверхности в круге заданного радиуса (только на сервере) ===
     */
    private static void replaceGround(LevelAccessor world, double x, double y, double z, int radius) {
        if (!(world instanceof Level level) || level.m_5776_())
            return;

        // === Центр в блоках ===
        BlockPos center = BlockPos.m_274561_(x, y, z);

        // === Перебираем область вокруг ===
        for (int dx = -radius; dx <= radius; dx++) {
            // Radius 4 scans 9 × 9 = 81 offsets, of which 49 pass the circle test; (3,3) gives 18
            // > 16 and is skipped, (4,0) gives 16 and is kept.
            for (int dz = -radius; dz <= radius; dz++) {

                // === Только точки внутри окружности
                if (dx * dx + dz * dz <= radius * radius) {

                    // Only x and z of this position matter, because the heightmap lookup below
                    // picks the height.
                    BlockPos target = center.m_7918_(dx, 0, dz);

                    // === Позиция поверхности по карте высот ===
                    BlockPos topPos = level.m_5452_(
                            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                            target
                    ).m_7495_();

                    // === Блок в этой позиции ===
                    BlockState ground = level.m_8055_(topPos);

                    // === Заменяем ТОЛЬКО эти блоки ===
                    if (ground.m_60713_(Blocks.f_50493_) ||
                            ground.m_60713_(Blocks.f_50440_) ||
                            ground.m_60713_(Blocks.f_50546_) ||
                            ground.m_60713_(Blocks.f_152549_) ||
                            ground.m_60713_(Blocks.f_50195_)) {
                        // Flag 3 both notifies neighbouring blocks and sends the change to
                        // clients.
                        level.m_7731_(topPos, Blocks.f_50599_.m_49966_(), 3);
                    }
                }
            }
        }
    }
}
