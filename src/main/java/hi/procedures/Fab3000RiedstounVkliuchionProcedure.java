/*
 * Turns the block at the given position into a falling bomb. On a server level it spawns the bomb
 * entity, and on any level it then clears the block.
 */
package hi.procedures;

import hi.entity.Fab3000trueEntity;
import hi.init.CreateTheAirWarsModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Fab3000RiedstounVkliuchionProcedure {
	/**
	 * Releases the bomb from the block's centre, heading straight down, then removes the block.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		if (world instanceof ServerLevel _level) {
			AbstractArrow bomb = new Fab3000trueEntity(CreateTheAirWarsModEntities.FAB_3000TRUE.get(), _level);
			// Centred on X and Z but not raised on Y, so the bomb starts at the block's lower
			// face.
			bomb.m_6034_(x + 0.5, y, z + 0.5);
			// The vector (0, -1, 0) gives the straight-down heading.
			bomb.m_6686_(0, -1, 0, 0.5f, 0);
			bomb.m_20225_(true);
			_level.m_7967_(bomb);
		}
		// Runs even when no bomb was spawned. Flag 3 both updates neighbours and sends the change
		// to clients.
		world.m_7731_(BlockPos.m_274561_(x, y, z), Blocks.f_50016_.m_49966_(), 3);
	}
}
