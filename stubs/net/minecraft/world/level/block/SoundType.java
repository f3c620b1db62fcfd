// Stand-in for Minecraft's SoundType (host stub).
package net.minecraft.world.level.block;

/**
 * Entries carry no sounds, volume or pitch, unlike the game's SoundType.
 */
public class SoundType {
    public static final SoundType f_56742_ = new SoundType(); // stone
    public static final SoundType f_56743_ = new SoundType(); // metal
}
