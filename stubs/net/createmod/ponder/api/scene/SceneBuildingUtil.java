// Stand-in for Ponder's SceneBuildingUtil (host stub): grid positions, selections and vectors of a scene.
package net.createmod.ponder.api.scene;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class SceneBuildingUtil {
    public PositionUtil grid() { return new PositionUtil(); }

    public SelectionUtil select() { return new SelectionUtil(); }

    public VectorUtil vector() { return new VectorUtil(); }

    public static class PositionUtil {
        public BlockPos at(int x, int y, int z) { return new BlockPos(x, y, z); }
    }

    public static class SelectionUtil {
        public Selection position(BlockPos pos) { return new Selection(pos, pos); }

        public Selection fromTo(int x1, int y1, int z1, int x2, int y2, int z2) {
            return new Selection(new BlockPos(x1, y1, z1), new BlockPos(x2, y2, z2));
        }
    }

    public static class VectorUtil {
        public Vec3 centerOf(BlockPos pos) { return Vec3.m_82512_(pos); }

        public Vec3 topOf(BlockPos pos) { return centerOf(pos).m_82520_(0, 0.5, 0); }
    }
}
