/*
 * On a ServerLevel, it sends 20 f_123778_ particles at (x, y, z) only when the low bit of
 * m_46467_() is 0, so an odd value such as 7 sends nothing.
 */
package hi.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;

public class C3ktrueKazhdyiTikPriPoliotieSnariadaProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (world instanceof ServerLevel _level && (_level.m_46467_() & 1L) == 0L)
			_level.m_8767_(ParticleTypes.f_123778_, x, y, z, 20, 3, 3, 3, 1);
	}
}
