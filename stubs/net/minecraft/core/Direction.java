// Stand-in for Minecraft's Direction (host stub).
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0, Axis.Y), UP(0, 1, 0, Axis.Y), NORTH(0, 0, -1, Axis.Z), SOUTH(0, 0, 1, Axis.Z),
    WEST(-1, 0, 0, Axis.X), EAST(1, 0, 0, Axis.X);

    private final int dx, dy, dz;
    private final Axis axis;

    Direction(int dx, int dy, int dz, Axis axis) { this.dx = dx; this.dy = dy; this.dz = dz; this.axis = axis; }

    public int m_122429_() { return dx; }
    public int m_122430_() { return dy; }
    public int m_122431_() { return dz; }
    public Axis m_122434_() { return axis; }
    public AxisDirection m_122421_() { return dx + dy + dz > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE; }

    public Direction m_122424_() {
        return switch (this) { case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH; case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST; };
    }

    /**
     * Up and down come back unchanged in this stub, unlike the game, which throws
     * IllegalStateException for a vertical direction.
     */
    public Direction m_122427_() {
        return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> this; };
    }

    /**
     * For up and down this gives the opposite direction, where the game throws.
     */
    public Direction m_122428_() { return m_122427_().m_122424_(); }

    /** The horizontal direction a yaw (in degrees) faces: 0 is south, 90 west. */
    public static Direction m_122364_(double yRot) {
        int i = (int) Math.floor(yRot / 90.0 + 0.5) & 3;
        return new Direction[] { SOUTH, WEST, NORTH, EAST }[i];
    }

    public static Direction m_122387_(Axis axis, AxisDirection dir) {
        for (Direction d : values()) {
            if (d.axis == axis && d.m_122421_() == dir) return d;
        }
        throw new IllegalArgumentException();
    }

    public enum Axis { X, Y, Z }

    public enum AxisDirection { POSITIVE, NEGATIVE }

    public enum Plane {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);

        public final Direction[] faces;

        Plane(Direction... faces) { this.faces = faces; }
    }
}
