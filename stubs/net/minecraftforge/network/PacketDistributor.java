// Stand-in for Forge's PacketDistributor (host stub): only the one-player target.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(input.get()); }

    public static class PacketTarget {
        /** Host: the player the packet goes to. */
        public final Object player;

        PacketTarget(Object player) { this.player = player; }
    }
}
