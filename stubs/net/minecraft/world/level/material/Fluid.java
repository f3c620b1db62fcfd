// Stand-in for Minecraft's Fluid (host stub).
package net.minecraft.world.level.material;

public abstract class Fluid {
}
