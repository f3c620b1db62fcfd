// Stand-in for Valkyrien Skies' VSGameUtilsKt (host stub): ship lookups by shipyard position.
package org.valkyrienskies.mod.common;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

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
