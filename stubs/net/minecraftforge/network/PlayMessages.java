// Stand-in for Forge's PlayMessages (host stub): only SpawnEntity.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class PlayMessages {
    /** Host: carries the server entity in process; it is also the packet getEntitySpawningPacket returns. */
    public static class SpawnEntity implements Packet<ClientGamePacketListener> {
        public final Entity entity;

        public SpawnEntity(Entity entity) { this.entity = entity; }
    }
}
