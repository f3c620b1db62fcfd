// Stand-in for Valkyrien Skies' VsiPipeline (host stub): the physics rate.
package org.valkyrienskies.core.internal.world;

public class VsiPipeline {
    public static final double PHYS_TPS = 60.0;

    public double computePhysTps() { return PHYS_TPS; }
}
