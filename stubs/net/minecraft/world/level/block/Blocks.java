// Stand-in for Minecraft's vanilla blocks the mod names (host stub).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block f_50016_ = plain(); // air
    public static final Block f_50069_ = plain(); // stone
    public static final Block f_50493_ = plain(); // dirt
    public static final Block f_50440_ = plain(); // grass block
    public static final Block f_50546_ = plain(); // coarse dirt
    public static final Block f_152549_ = plain(); // rooted dirt
    public static final Block f_50195_ = plain(); // mycelium
    public static final Block f_50599_ = plain(); // podzol
    public static final Block f_50716_ = plain(); // target
    public static final Block f_49990_ = plain(); // water

    /**
     * Each entry is a bare Block with default properties, unlike the game's blocks.
     */
    private static Block plain() { return new Block(BlockBehaviour.Properties.m_284310_()); }
}
