// Stand-in for Minecraft's Component (host stub).
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }

    static MutableComponent m_237119_() { return m_237113_(""); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }

    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }

    /** The text as a player reads it: literal text, or the translation from the lang files. */
    String getString();
}
