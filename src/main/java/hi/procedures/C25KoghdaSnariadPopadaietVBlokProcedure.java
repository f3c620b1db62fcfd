/*
 * At (x, y, z), the code calls m_254849_ with 5 and ExplosionInteraction.BLOCK, plays the
 * explgrenade sound, and on a ServerLevel sends EXLOSION particles. It then converts matching top
 * blocks in a radius-4 disc of columns to Blocks.f_50599_.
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

public class C25KoghdaSnariadPopadaietVBlokProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_254849_(null, x, y, z, 5, Level.ExplosionInteraction.BLOCK);
			}
		}
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				// When m_5776_ is false the sound goes through m_5594_ with a null player;
				// otherwise m_7785_ is used, both at volume 5 and pitch 1.
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_the_air_wars:explgrenade")),
						SoundSource.NEUTRAL, 5, 1);
			} else {
				_level.m_7785_(x, y, z,
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_the_air_wars:explgrenade")),
						SoundSource.NEUTRAL, 5, 1, false);
			}
		}
		if (world instanceof ServerLevel _level)
			_level.m_8767_(CreateTheAirWarsModParticleTypes.EXLOSION.get(), x, y, z, 6, 1.5, 1.5, 1.5, 0.4);
		// Runs after the explosion call, so column heights are read as the blast left them.
		replaceGround(world, x, y, z, 4);
	}

	/**
	 * With radius 4, offset (4, 0) gives 16 and is included, while (3, 3) gives 18 and is skipped.
	 * That leaves 49 of the 81 columns in the 9×9 square.
	 */
	private static void replaceGround(LevelAccessor world, double x, double y, double z, int radius) {
		if (world instanceof Level _level && !_level.m_5776_()) {
			BlockPos center = BlockPos.m_274561_(x, y, z);
			for (int dx = -radius; dx <= radius; dx++) {
				for (int dz = -radius; dz <= radius; dz++) {
					if (dx * dx + dz * dz <= radius * radius) {
						// The column's top block, below its heightmap position, is used, not the impact height.
						BlockPos surfacePos = _level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, center.m_7918_(dx, 0, dz)).m_7495_();
						BlockState state = _level.m_8055_(surfacePos);
						
						// A top block matching none of these five Blocks fields is left unchanged.
						// A match becomes the default state of Blocks.f_50599_, set with flag 3.
						if (state.m_60713_(Blocks.f_50493_) || state.m_60713_(Blocks.f_50440_)
								|| state.m_60713_(Blocks.f_50546_) || state.m_60713_(Blocks.f_152549_) || state.m_60713_(Blocks.f_50195_)) {
							
							_level.m_7731_(surfacePos, Blocks.f_50599_.m_49966_(), 3);
						}
					}
				}
			}
		}
	}
}
