// Stand-in for Minecraft's ClientLevel (host stub): the client's copy of the server level.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final List<Player> players = new ArrayList<>();

    public ClientLevel() { super(true); }

    @Override
    public List<Player> m_6907_() { return players; }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double vx, double vy, double vz) {
        super.m_7106_(particle, x, y, z, vx, vy, vz);
        // Goes straight to the engine, without the distance and particle-setting checks that
        // Minecraft's level renderer makes first.
        Minecraft.m_91087_().f_91061_.m_107370_(particle, x, y, z, vx, vy, vz);
    }

    /** Host: the signal mirrored from the server; the client's blocks are not told of it. */
    public void setSignalQuietly(BlockPos pos, int power) { signals.put(pos, power); }

    /** Host: makes the client copy of a server entity through its type's client factory. */
    public void spawnCopy(Entity serverEntity) {
        Entity copy = serverEntity.m_6095_().createClientCopy(serverEntity, this);
        if (copy == null) return;
        copy.m_6034_(serverEntity.m_20185_(), serverEntity.m_20186_(), serverEntity.m_20189_());
        copy.m_20256_(serverEntity.m_20184_());
        copy.m_146922_(serverEntity.m_146908_());
        copy.m_146926_(serverEntity.m_146909_());
        serverEntity.clientCopy = copy;
        entities.add(copy);
    }
}
