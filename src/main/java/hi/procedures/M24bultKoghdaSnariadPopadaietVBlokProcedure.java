/*
 * Impact handler for the m24 round: a power-4 explosion on the server, the shellex3 sound at
 * volume 1 on either side, and a single upward-moving explosion particle. Unlike the other shell
 * handlers it leaves surface blocks alone and does not broadcast particles through a server level;
 * it adds one directly through the world accessor with velocity (0, 1, 0).
 */
package hi.procedures;

import hi.init.CreateTheAirWarsModParticleTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class M24bultKoghdaSnariadPopadaietVBlokProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z) {

        // === Основной взрыв ===
        if (world instanceof Level level && !level.m_5776_()) {
            // MOB interaction instead of BLOCK, so whether terrain breaks follows the mob-griefing
            // game rule.
            level.m_254849_(null, x, y, z, 4.0f, Level.ExplosionInteraction.MOB);
        }

        // === Звук ===
        if (world instanceof Level level) {
            if (!level.m_5776_()) {
                level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_the_air_wars:shellex3")),
                        SoundSource.NEUTRAL, 1.0f, 1.0f);
            } else {
                level.m_7785_(x, y, z,
                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_the_air_wars:shellex3")),
                        SoundSource.NEUTRAL, 1.0f, 1.0f, false);
            }
        }

        // === Частицы ===
        world.m_7106_(CreateTheAirWarsModParticleTypes.EXLOSION.get(),
                x, y, z,
                0, 1, 0);
    }
}
