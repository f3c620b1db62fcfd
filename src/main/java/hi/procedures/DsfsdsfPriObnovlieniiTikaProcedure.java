/*
 * Client-side tick handler that spawns one SDF particle with zero velocity at the given point on
 * every even game tick, randomly jittered so repeated particles do not stack exactly.
 */
package hi.procedures;

import hi.init.CreateTheAirWarsModParticleTypes;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class DsfsdsfPriObnovlieniiTikaProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z) {

        if (world instanceof Level level) {

            // частицы только на клиенте: на сервере выходим
            if (!level.m_5776_())
                return;

            // тик нечётный → ничего не делаем
            if ((level.m_46467_() & 1L) != 0L)
                return;

            // случайное смещение
            double dx = (level.f_46441_.m_188500_() - 0.5) * 0.2;
            // Each offset is (r - 0.5) × 0.2 with r in [0, 1), so it lies in [-0.1, 0.1); r = 0.75
            // gives 0.05.
            double dy = (level.f_46441_.m_188500_() - 0.5) * 0.2;
            double dz = (level.f_46441_.m_188500_() - 0.5) * 0.2;

            level.m_7106_(
                    CreateTheAirWarsModParticleTypes.SDF.get(),
                    x + dx, y + dy, z + dz,
                    0, 0, 0);
        }
    }
}
