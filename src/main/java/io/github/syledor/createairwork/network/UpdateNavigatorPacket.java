/*
 * Sends a navigator's integer target coordinates and active flag from client to server, where
 * handle applies them to the NavigatorBlockEntity at the given position. It follows the gyroscope
 * packet's pattern: matching read and write order, main-thread work, and sender, reach and type
 * checks before any change.
 */
package io.github.syledor.createairwork.network;

import io.github.syledor.createairwork.block.entity.NavigatorBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class UpdateNavigatorPacket {
    private final BlockPos pos;
    private final int targetX;
    private final int targetY;
    private final int targetZ;
    private final boolean active;

    public UpdateNavigatorPacket(BlockPos pos, int targetX, int targetY, int targetZ, boolean active) {
        this.pos = pos;
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetZ = targetZ;
        this.active = active;
    }

    /**
     * Reads the position, the three ints and the boolean in exactly the order encode writes them.
     */
    public UpdateNavigatorPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.targetX = buf.readInt();
        this.targetY = buf.readInt();
        this.targetZ = buf.readInt();
        this.active = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.writeInt(targetX);
        buf.writeInt(targetY);
        buf.writeInt(targetZ);
        buf.writeBoolean(active);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            // A position out of reach is never looked up, so no far chunk is loaded.
            if (!ModPackets.withinReach(player, pos)) return;

            BlockEntity be = player.m_9236_().m_7702_(pos);
            // Only a NavigatorBlockEntity is updated; any other block entity, or none at that
            // position, ends the task with no change.
            if (!(be instanceof NavigatorBlockEntity navigator)) return;

            // The target is stored before the active flag, both within the same queued task.
            navigator.setTarget(targetX, targetY, targetZ);
            navigator.setActive(active);
        });
        // The packet is marked handled right away, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
