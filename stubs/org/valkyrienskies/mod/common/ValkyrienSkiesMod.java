// Stand-in for Valkyrien Skies' ValkyrienSkiesMod (host stub): the running server, set by the host.
package org.valkyrienskies.mod.common;

import net.minecraft.server.MinecraftServer;

public class ValkyrienSkiesMod {
    private static MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() { return currentServer; }

    public static void setCurrentServer(MinecraftServer server) { currentServer = server; }
}
