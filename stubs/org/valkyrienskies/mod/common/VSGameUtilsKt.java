// Stand-in for Valkyrien Skies' VSGameUtilsKt (host stub): ship lookups and distances by shipyard position.
package org.valkyrienskies.mod.common;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.joml.Vector3d;
import org.joml.primitives.AABBic;
import org.valkyrienskies.core.api.ships.ServerShip;
import org.valkyrienskies.core.api.ships.Ship;
import org.valkyrienskies.core.apigame.world.ServerShipWorldCore;
import org.valkyrienskies.core.internal.world.VsiPipeline;

public class VSGameUtilsKt {
    private static final VsiPipeline PIPELINE = new VsiPipeline();

    public static Ship getShipManagingPos(Level level, BlockPos pos) { return shipAt(pos); }

    public static ServerShip getShipManagingPos(ServerLevel level, BlockPos pos) { return shipAt(pos); }

    public static ServerShip getShipObjectManagingPos(ServerLevel level, BlockPos pos) { return shipAt(pos); }

    public static ServerShipWorldCore getShipObjectWorld(ServerLevel level) { return ServerShipWorldCore.current(); }

    public static VsiPipeline getVsPipeline(MinecraftServer server) { return PIPELINE; }

    /** The entity's squared distance to a point; a point in a ship's yard is first moved to the world. */
    public static double squaredDistanceToInclShips(Entity entity, double x, double y, double z) {
        Vector3d point = new Vector3d(x, y, z);
        ServerShip ship = shipAt(BlockPos.m_274561_(x, y, z));
        if (ship != null) ship.getTransform().getShipToWorld().transformPosition(point);
        return entity.m_20275_(point.x, point.y, point.z);
    }

    /**
     * This matches by the ship's block box across all ships and ignores the level, unlike
     * Valkyrien Skies, which finds the ship from the chunk's claim in that level's dimension.
     */
    private static ServerShip shipAt(BlockPos pos) {
        for (ServerShip ship : ServerShipWorldCore.current().getAllShips()) {
            AABBic box = ship.getShipAABB();
            if (pos.m_123341_() >= box.minX() && pos.m_123341_() <= box.maxX()
                    && pos.m_123342_() >= box.minY() && pos.m_123342_() <= box.maxY()
                    && pos.m_123343_() >= box.minZ() && pos.m_123343_() <= box.maxZ()) return ship;
        }
        return null;
    }
}
