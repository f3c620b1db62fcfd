// Stand-in for Minecraft's MapColor (host stub).
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283808_ = new MapColor(0);
    public static final MapColor f_283906_ = new MapColor(1);
    public static final MapColor f_283750_ = new MapColor(2);
    public static final MapColor f_283743_ = new MapColor(3);
    public static final MapColor f_283772_ = new MapColor(4);

    /**
     * Only an id here, while the game's entries also carry a colour value.
     */
    public final int f_283805_;

    private MapColor(int id) { f_283805_ = id; }
}
