// Stand-in for Minecraft's MutableComponent (host stub): literal or translatable text with a colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text, key;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }

    /**
     * Only the last formatting is kept; the game merges them into the style.
     */
    public MutableComponent m_130940_(ChatFormatting style) { this.style = style; return this; }

    public ChatFormatting style() { return style; }
    public String key() { return key; }
    public Object[] args() { return args; }

    @Override
    public String getString() { return key == null ? text : Language.translate(key, args); }

    @Override
    public String toString() { return getString(); }
}
