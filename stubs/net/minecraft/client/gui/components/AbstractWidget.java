// Stand-in for Minecraft's AbstractWidget (host stub).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int f_93618_, f_93619_;
    private int x, y;
    public boolean f_93623_ = true;
    private boolean focused;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    public int m_252754_() { return x; }
    public int m_252907_() { return y; }

    public void m_93666_(Component message) { this.message = message; }
    public Component m_6035_() { return message; }

    public boolean m_93696_() { return focused; }
    public void m_93692_(boolean focused) { this.focused = focused; }

    /** Override point; a plain widget takes no key. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; }

    /**
     * Subclasses draw here directly, whereas Minecraft's render checks visibility and then calls
     * renderWidget.
     */
    public abstract void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
}
