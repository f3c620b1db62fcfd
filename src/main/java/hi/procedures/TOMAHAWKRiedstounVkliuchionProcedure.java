/*
 * Fires a guided missile when the launcher block is powered: the heading comes from the block
 * state's facing or axis property, a TomahawkbultEntity is built on the server with that heading,
 * given the aim point stored in the launcher's block entity, added to the world, and a recoil
 * force is applied at the launcher. The launcher is then replaced, on either side, with the
 * default state of f_50016_, which is why the block entity must be read before that step.
 */
package hi.procedures;

import hi.block.entity.TomahawkBlockEntity;
import hi.entity.TomahawkbultEntity;
import hi.init.CreateTheAirWarsModEntities;

import io.github.syledor.createairwork.ship.RecoilForceAttachment;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class TOMAHAWKRiedstounVkliuchionProcedure {

    public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
        BlockPos pos = BlockPos.m_274561_(x, y, z);

        Direction dir = getDirection(blockstate);

        double vx = 0;
        double vz = 0;
        double vy = 0.4;

        // Only the four horizontal directions set a velocity; UP, DOWN or the Y axis leave vx and
        // vz at 0, so the missile goes straight up.
        if (dir == Direction.NORTH)
            vz = -50;
        else if (dir == Direction.SOUTH)
            vz = 50;
        else if (dir == Direction.EAST)
            vx = 50;
        else if (dir == Direction.WEST)
            vx = -50;

        if (world instanceof ServerLevel sl) {

            Projectile projectile = new Object() {
                public Projectile getArrow(Level level, float damage, int knockback) {
                    AbstractArrow entityToSpawn = new TomahawkbultEntity(CreateTheAirWarsModEntities.TOMAHAWKBULT.get(), level);
                    entityToSpawn.m_36781_(damage);
                    entityToSpawn.m_36735_(knockback);
                    entityToSpawn.m_20225_(true);
                    return entityToSpawn;
                }
            }.getArrow(sl, 40, 6);

            projectile.m_6034_(x, y, z);
            // The vector is normalised and scaled to speed 6 with no spread, so 50 only sets the
            // heading: (0, 0.4, -50) for NORTH becomes about (0, 0.048, -6), a slight climb.
            projectile.m_6686_(vx, vy, vz, 6f, 0f);

            // === ПЕРЕДАТЬ КООРДИНАТЫ В СНАРЯД ===
            if (projectile instanceof TomahawkbultEntity bult &&
                    sl.m_7702_(pos) instanceof TomahawkBlockEntity tube &&
                    tube.hasTarget()) {
                // The target is copied before the entity is added to the world, so it holds from
                // the missile's first tick.
                bult.setTarget(tube.getTargetX(), tube.getTargetY(), tube.getTargetZ());
            }

            sl.m_7967_(projectile);

            // Recoil receives the raw vector (50 horizontal, 0.4 up), not the scaled speed of 6.
            RecoilForceAttachment.addRecoil(world, pos, vx, vy, vz);
        }

        // пусковой блок удаляется после запуска
        world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /* === Получение направления === */
    private static Direction getDirection(BlockState bs) {
        Property<?> p = bs.m_60734_().m_49965_().m_61081_("facing");

        if (p instanceof DirectionProperty dp)
            return bs.m_61143_(dp);

        p = bs.m_60734_().m_49965_().m_61081_("axis");

        // Accepts an axis property only if its values are Direction.Axis, then picks the positive
        // end: X gives EAST, Z gives SOUTH, Y gives UP.
        if (p instanceof EnumProperty<?> ep && ep.m_6908_().toArray()[0] instanceof Direction.Axis)
            return Direction.m_122387_((Direction.Axis) bs.m_61143_(ep), Direction.AxisDirection.POSITIVE);

        // Fallback when the block has neither property, so such launchers fire north.
        return Direction.NORTH;
    }
}
