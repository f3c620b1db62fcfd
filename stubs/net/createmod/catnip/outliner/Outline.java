// Stand-in for catnip's Outline (host stub): a shown box, its remaining client ticks and its params.
package net.createmod.catnip.outliner;

import net.minecraft.world.phys.AABB;

public class Outline {
    public final OutlineParams params = new OutlineParams();
    AABB bounds;
    int ticksLeft;

    public static class OutlineParams {
        public int color;
        public float lineWidth;

        public OutlineParams colored(int color) { this.color = color; return this; }

        public OutlineParams lineWidth(float width) { lineWidth = width; return this; }
    }
}
