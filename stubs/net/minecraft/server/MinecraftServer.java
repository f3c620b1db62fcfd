// Stand-in for Minecraft's MinecraftServer (host stub): the integrated server holding one level.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private int tickCount;

    public ServerLevel m_129783_() { return overworld; }

    public int m_129921_() { return tickCount; }

    /** Host: one server tick of the level. */
    public void tick() {
        tickCount++;
        overworld.tick();
    }
}
