// Stand-in for Minecraft's Font (host stub): fixed-width glyphs.
package net.minecraft.client.gui;

public class Font {
    public final int f_92710_ = 9;

    /** Host glyphs are 6 pixels wide, the default font's usual advance. */
    public int m_92895_(String text) { return text.length() * 6; }
}
