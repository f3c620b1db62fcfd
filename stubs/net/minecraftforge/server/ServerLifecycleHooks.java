// Stand-in for Forge's ServerLifecycleHooks (host stub).
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() { return currentServer; }

    /** Host: the server that is running. */
    public static void setCurrentServer(MinecraftServer server) { currentServer = server; }
}
