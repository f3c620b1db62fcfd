/*
 * Carries a data link block position and a START_ALL or STOP_ALL action from client to server.
 * There handle checks the sender, their reach and the block entity type before calling the
 * matching method on RocketDataLinkBlockEntity.
 */
package io.github.syledor.createairwork.network;

import io.github.syledor.createairwork.block.entity.RocketDataLinkBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class RocketDataLinkPacket {
    public enum Action {
        START_ALL, STOP_ALL
    }

    private final BlockPos pos;
    private final Action action;

    public RocketDataLinkPacket(BlockPos pos, Action action) {
        this.pos = pos;
        this.action = action;
    }

    /**
     * Reads in the same order encode writes, position first and then action, so the two must
     * change together.
     */
    public RocketDataLinkPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.action = buf.m_130066_(Action.class);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.m_130068_(action);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The work runs later on the server thread, while setPacketHandled below marks the packet
        // handled at once.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            // A position out of reach is never looked up, so no far chunk is loaded.
            if (!ModPackets.withinReach(player, pos)) return;

            BlockEntity be = player.m_9236_().m_7702_(pos);
            // A missing block entity, or one of another type, ends the task and the request is
            // ignored.
            if (!(be instanceof RocketDataLinkBlockEntity dataLink)) return;

            switch (action) {
                case START_ALL -> dataLink.startAllEngines();
                case STOP_ALL -> dataLink.stopAllEngines();
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
