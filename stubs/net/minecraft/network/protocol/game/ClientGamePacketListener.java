// Stand-in for Minecraft's ClientGamePacketListener (host stub).
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
