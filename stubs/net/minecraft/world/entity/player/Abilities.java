// Stand-in for Minecraft's player Abilities (host stub).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
