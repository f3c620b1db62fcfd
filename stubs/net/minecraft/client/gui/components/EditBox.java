// Stand-in for Minecraft's EditBox (host stub): a one-line text field, typed into at its end.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94144_(String text) { value = text.length() > maxLength ? text.substring(0, maxLength) : text; }

    public String m_94155_() { return value; }

    public void m_94199_(int length) {
        maxLength = length;
        if (value.length() > length) value = value.substring(0, length);
    }

    /** Typing needs focus; control characters and the section sign are refused, as in chat. */
    public boolean m_5534_(char c, int modifiers) {
        if (!m_93696_()) return false;
        if (c < ' ' || c == 127 || c == '\u00a7') return false;
        if (value.length() < maxLength) value += c;
        return true;
    }

    /** A focused field takes Backspace (259), which deletes the last character; other keys come as typed characters. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Only Backspace is handled, whereas Minecraft's field also takes Delete, the arrows,
        // Home, End and clipboard shortcuts.
        if (!m_93696_() || keyCode != 259) return false;
        if (!value.isEmpty()) value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Only the text is drawn, whereas Minecraft also draws a border and cursor.
        graphics.m_280056_(font, value, m_252754_() + 4, m_252907_() + (f_93619_ - 8) / 2, 0xE0E0E0, true);
    }
}
