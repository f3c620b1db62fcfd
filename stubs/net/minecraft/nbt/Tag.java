// Stand-in for Minecraft's NBT Tag (host stub): tags are plain Java values held in compounds and lists.
package net.minecraft.nbt;

public interface Tag {
    int TAG_COMPOUND = 10;

    byte m_7060_();

    Tag m_6426_();
}
