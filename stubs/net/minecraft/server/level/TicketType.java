// Stand-in for Minecraft's TicketType (host stub).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;

public class TicketType<T> {
    /**
     * Lacks the game's 300-tick expiry.
     */
    public static final TicketType<BlockPos> f_9447_ = new TicketType<>("portal");

    private final String name;

    private TicketType(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
