// Stand-in for Minecraft's RenderType (host stub): named render layers.
package net.minecraft.client.renderer;

/**
 * Only three named layers here, whereas Minecraft's render types also carry a vertex format and
 * render state.
 */
public class RenderType {
    private static final RenderType CUTOUT = new RenderType("cutout"), TRANSLUCENT = new RenderType("translucent"),
            LINES = new RenderType("lines");
    private final String name;

    private RenderType(String name) { this.name = name; }

    public static RenderType m_110463_() { return CUTOUT; }

    public static RenderType m_110466_() { return TRANSLUCENT; }

    public static RenderType m_110504_() { return LINES; }

    @Override
    public String toString() { return name; }
}
