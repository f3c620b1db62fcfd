// Stand-in for Minecraft's GuiGraphics (host stub): records the fills and strings drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import org.joml.Vector3f;

public class GuiGraphics {
    public record Fill(int x1, int y1, int x2, int y2, int color) {}
    public record Text(String text, int x, int y, int color) {}

    private final PoseStack pose = new PoseStack();
    /** Host: what was drawn, in screen coordinates. */
    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();

    public PoseStack m_280168_() { return pose; }

    private Vector3f at(int x, int y) { return pose.m_85850_().m_252922_().transformPosition(new Vector3f(x, y, 0)); }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        Vector3f a = at(x1, y1), b = at(x2, y2);
        fills.add(new Fill((int) a.x, (int) a.y, (int) b.x, (int) b.y, color));
    }

    /**
     * The shadow flag is ignored here, whereas Minecraft draws a drop shadow when it is set.
     */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        Vector3f a = at(x, y);
        texts.add(new Text(text, (int) a.x, (int) a.y, color));
        return x + font.m_92895_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280056_(font, text.getString(), x - font.m_92895_(text.getString()) / 2, y, color, true);
    }
}
