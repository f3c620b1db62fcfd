// Stand-in for Minecraft's ListTag (host stub).
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Accepts mixed element types; the game's list throws.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    public CompoundTag m_128728_(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }

    public byte m_7264_() { return isEmpty() ? 0 : get(0).m_7060_(); }

    @Override
    public byte m_7060_() { return 9; }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        forEach(t -> copy.add(t.m_6426_()));
        return copy;
    }
}
