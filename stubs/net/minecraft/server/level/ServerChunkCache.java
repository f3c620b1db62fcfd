// Stand-in for Minecraft's ServerChunkCache (host stub): keeps the chunk tickets that are held.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.ChunkPos;

public class ServerChunkCache {
    public record Ticket(TicketType<?> type, ChunkPos chunk, int distance, Object value) { }

    private final List<Ticket> tickets = new ArrayList<>();

    /**
     * Only records the ticket; no chunk loads, unlike the game.
     */
    public <T> void m_8387_(TicketType<T> type, ChunkPos chunk, int distance, T value) { tickets.add(new Ticket(type, chunk, distance, value)); }

    public <T> void m_8438_(TicketType<T> type, ChunkPos chunk, int distance, T value) { tickets.remove(new Ticket(type, chunk, distance, value)); }

    public List<Ticket> tickets() { return tickets; }
}
