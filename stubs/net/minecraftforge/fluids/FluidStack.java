// Stand-in for Forge's FluidStack (host stub).
package net.minecraftforge.fluids;

import net.minecraft.world.level.material.Fluid;

public record FluidStack(Fluid fluid, int amount) {
    public static final int BUCKET_VOLUME = 1000;
}
