// Stand-in for Minecraft's ServerLevel (host stub): the integrated server's world, mirrored to one client level.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private final List<ServerPlayer> players = new ArrayList<>();
    /** Host: the client level that mirrors this one. */
    public ClientLevel client;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer m_7654_() { return server; }

    public ServerChunkCache m_7726_() { return chunkSource; }

    @Override
    public List<ServerPlayer> m_6907_() { return players; }

    /** Records the particles and sends them to the client: count of them, spread by the offsets, moving at speed. */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particles(type, x, y, z, count, dx, dy, dz, speed));
        for (int i = 0; client != null && i < count; i++)
            client.m_7106_(type, x + f_46441_.m_188583_() * dx, y + f_46441_.m_188583_() * dy, z + f_46441_.m_188583_() * dz,
                    f_46441_.m_188583_() * speed, f_46441_.m_188583_() * speed, f_46441_.m_188583_() * speed);
        // Returns the particle count; the game returns how many players it sent them to.
        return count;
    }

    /** One tick; then each entity's position, motion and no-gravity flag reach its client copy, as the game's entity updates do. */
    @Override
    public void tick() {
        super.tick();
        // Rotation is not copied to the client copy, though the game's entity updates carry it.
        for (Entity e : entities) {
            if (e.clientCopy == null) continue;
            e.clientCopy.m_146884_(e.m_20182_());
            e.clientCopy.m_20256_(e.m_20184_());
            e.clientCopy.m_20242_(e.m_20068_());
        }
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        boolean changed = super.m_7731_(pos, state, flags & ~2);
        if (changed && (flags & 2) != 0 && client != null) {
            client.m_7731_(pos, state, 0);
            m_7260_(pos, state, state, flags);
        }
        return changed;
    }

    /** Hands the block entity's update packet tag to the client's copy. */
    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity be = m_7702_(pos);
        BlockEntity copy = client == null ? null : client.m_7702_(pos);
        // Calls handleUpdateTag directly, while Forge's default packet path goes through
        // onDataPacket, which loads the tag.
        if (be != null && copy != null && be.m_58483_() instanceof ClientboundBlockEntityDataPacket packet && packet.m_131708_() != null)
            copy.handleUpdateTag(packet.m_131708_());
    }

    @Override
    public void setSignal(BlockPos pos, int power) {
        if (client != null) client.setSignalQuietly(pos, power);
        super.setSignal(pos, power);
    }

    /** Spawns the entity here and its client copy in the client level. */
    @Override
    public boolean m_7967_(Entity entity) {
        super.m_7967_(entity);
        if (client != null) client.spawnCopy(entity);
        // Always true here; the game returns false when the entity cannot be added.
        return true;
    }
}
