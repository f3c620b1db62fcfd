// Stand-in for Minecraft's vanilla particle types used by the mod (host stub).
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123778_ = new SimpleParticleType(false);
}
