// Stand-in for Minecraft's ParticleRenderType (host stub).
package net.minecraft.client.particle;

/**
 * One value here, whereas Minecraft declares its particle render types as constants of an
 * interface.
 */
public enum ParticleRenderType {
    f_107431_
}
