/*
 * Fires a C_9_ROCKETBOX block while both its POWERED and FIRING properties are true and AMMO is
 * above 0. Each shot spawns a CsdsEntity at the block, adds a recoil with the same horizontal
 * vector through RecoilForceAttachment, plays the zapusk sound and lowers AMMO by one. The last
 * round swaps the block for an empty box. Otherwise the method queues itself again and re-reads
 * the block each time, so a volley continues until ammo runs out or either flag is cleared.
 */
package hi.procedures;

import hi.CreateTheAirWarsMod;
import hi.block.C9ROCKETBOXBlock;
import hi.block.C9emptyrocketboxBlock;
import hi.entity.CsdsEntity;
import hi.init.CreateTheAirWarsModBlocks;
import hi.init.CreateTheAirWarsModEntities;

import io.github.syledor.createairwork.ship.RecoilForceAttachment;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class C9ROCKETBOXRiedstounVkliuchionProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		BlockPos pos = BlockPos.m_274561_(x, y, z);
		BlockState state = world.m_8055_(pos);
		if (state.m_60734_() != CreateTheAirWarsModBlocks.C_9_ROCKETBOX.get())
			return;
		// The block type is checked first, so a later queued call on a position that now holds
		// another block does nothing.
		boolean isPoweredAndFiring = state.m_61143_(C9ROCKETBOXBlock.POWERED)
				&& state.m_61143_(C9ROCKETBOXBlock.FIRING);

		if (isPoweredAndFiring) {
			int ammo = state.m_61143_(C9ROCKETBOXBlock.AMMO);
			if (ammo <= 0)
				return;

			// Only one of vx and vz becomes ±50, following the box's facing. If getDirection
			// yields UP or DOWN, both stay 0.
			Direction boxFacing = getDirection(state);
			double vx = 0;
			double vz = 0;
			if (boxFacing == Direction.NORTH)
				vz = -50;
			else if (boxFacing == Direction.SOUTH)
				vz = 50;
			else if (boxFacing == Direction.EAST)
				vx = 50;
			else if (boxFacing == Direction.WEST)
				vx = -50;

			// Спавн снаряда
			if (world instanceof ServerLevel projectileLevel) {
				// The helper builds the CsdsEntity and passes 50 and 5 through its damage and
				// knockback parameters, then calls m_20225_ and m_36762_ with true.
				Projectile _entityToSpawn = new Object() {
					public Projectile getArrow(Level level, float damage, int knockback) {
						AbstractArrow entityToSpawn = new CsdsEntity(CreateTheAirWarsModEntities.CSDS.get(), level);
						entityToSpawn.m_36781_(damage);
						entityToSpawn.m_36735_(knockback);
						entityToSpawn.m_20225_(true);
						entityToSpawn.m_36762_(true);
						return entityToSpawn;
					}
				}.getArrow(projectileLevel, 50, 5);
				
				_entityToSpawn.m_6034_(x, y, z);
				_entityToSpawn.m_6686_(vx, 0.0D, vz, 6.0F, 0.0F);
				projectileLevel.m_7967_(_entityToSpawn);

				RecoilForceAttachment.addRecoil(world, pos, vx, 0.0D, vz);
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, pos, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_the_air_wars:zapusk")), SoundSource.BLOCKS, 5, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_the_air_wars:zapusk")), SoundSource.BLOCKS, 5, 1, false);
				}
			}
			// With AMMO 1 this shot is the last one: the block becomes C_9EMPTYROCKETBOX with the
			// same facing and LEVEL 0, and the return stops any further scheduling.
			int nextAmmo = ammo - 1;
			if (nextAmmo <= 0) {
				BlockState emptyState = CreateTheAirWarsModBlocks.C_9EMPTYROCKETBOX.get().m_49966_()
						.m_61124_(C9emptyrocketboxBlock.FACING, boxFacing).m_61124_(C9emptyrocketboxBlock.LEVEL, 0);
				world.m_7731_(pos, emptyState, 3);
				return;
			}
			world.m_7731_(pos, state.m_61124_(C9ROCKETBOXBlock.AMMO, nextAmmo), 3);
			if (state.m_61143_(C9ROCKETBOXBlock.POWERED)
					&& state.m_61143_(C9ROCKETBOXBlock.FIRING)) {
				// The queued call reads the block at pos again rather than reusing state. Starting
				// from AMMO 3, shots happen now, after 10 and after 20, and then the box turns
				// empty.
				CreateTheAirWarsMod.queueServerWork(10, () -> {
					execute(world, x, y, z, world.m_8055_(pos));
				});
			}
		}
	}

	/**
	 * Uses a "facing" DirectionProperty if the block has one. Otherwise, an "axis" EnumProperty
	 * whose first value is a Direction.Axis is combined with AxisDirection.POSITIVE. Any other
	 * block gives NORTH.
	 */
	private static Direction getDirection(BlockState _bs) {
		Property<?> _property = _bs.m_60734_().m_49965_().m_61081_("facing");
		if (_property instanceof DirectionProperty _dp)
			return _bs.m_61143_(_dp);
		_property = _bs.m_60734_().m_49965_().m_61081_("axis");
		return _property instanceof EnumProperty _ap && _ap.m_6908_().toArray()[0] instanceof Direction.Axis
				? Direction.m_122387_((Direction.Axis) _bs.m_61143_(_ap), Direction.AxisDirection.POSITIVE)
				: Direction.NORTH;
	}
}
