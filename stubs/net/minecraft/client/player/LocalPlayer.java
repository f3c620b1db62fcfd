// Stand-in for Minecraft's LocalPlayer (host stub): the client's player in the client level.
package net.minecraft.client.player;

import host.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level) { super(level); }

    /** Closes the server's menu too (the close packet, in process), then the screen. */
    @Override
    public void m_6915_() {
        Host.current().player.m_6915_();
        super.m_6915_();
        Minecraft.m_91087_().m_91152_(null);
    }
}
