// Stand-in for Minecraft's Screen (host stub): a title, a size and a list of widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) { this.f_96539_ = title; }

    /** Lays the screen out afresh for the window: clears the widgets, then calls init. */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    /** Override point; the plain screen adds nothing. */
    protected void m_7856_() {}

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** Host: the widgets added, in order. */
    public List<AbstractWidget> children() { return widgets; }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) widget.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * A flat fill here, whereas Minecraft draws a gradient over a level and a textured backdrop
     * without one.
     */
    public void m_280273_(GuiGraphics graphics) { graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    /** The focused widget: the first one whose focus is set. */
    public AbstractWidget m_7222_() { return widgets.stream().filter(AbstractWidget::m_93696_).findFirst().orElse(null); }

    /** Escape (256) closes the screen; any other key goes to the focused widget. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape closes here without asking m_7043_, which Minecraft checks first; Tab and arrow
        // focus moves are not handled.
        if (keyCode != 256) return m_7222_() != null && m_7222_().m_7933_(keyCode, scanCode, modifiers);
        m_7379_();
        return true;
    }

    /** Override point; the plain screen does nothing each tick. */
    public void m_86600_() {}

    public void m_7379_() { f_96541_.m_91152_(null); }

    public boolean m_7043_() { return true; }
}
