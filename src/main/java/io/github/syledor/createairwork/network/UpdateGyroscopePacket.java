/*
 * Sends a gyroscope's target pitch, yaw, roll and autopilot flag from client to server, where
 * handle writes them into the GyroscopeBlockEntity at the given position. The buffer constructor
 * and encode use the same field order. Before any setter runs, handle makes the same sender, reach
 * and type checks as the other packets.
 */
package io.github.syledor.createairwork.network;

import io.github.syledor.createairwork.block.entity.GyroscopeBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class UpdateGyroscopePacket {
    private final BlockPos pos;
    private final float pitch;
    private final float yaw;
    private final float roll;
    private final boolean autopilot;

    public UpdateGyroscopePacket(BlockPos pos, float pitch, float yaw, float roll, boolean autopilot) {
        this.pos = pos;
        this.pitch = pitch;
        this.yaw = yaw;
        this.roll = roll;
        this.autopilot = autopilot;
    }

    /**
     * Fields are read back in the order encode writes them: position, three floats, then the
     * boolean.
     */
    public UpdateGyroscopePacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.pitch = buf.readFloat();
        this.yaw = buf.readFloat();
        this.roll = buf.readFloat();
        this.autopilot = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.writeFloat(pitch);
        buf.writeFloat(yaw);
        buf.writeFloat(roll);
        buf.writeBoolean(autopilot);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork moves the update onto the server's main thread, so the block entity is
        // changed there and not on the network thread.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            // A position out of reach is never looked up, so no far chunk is loaded.
            if (!ModPackets.withinReach(player, pos)) return;

            BlockEntity be = player.m_9236_().m_7702_(pos);
            if (!(be instanceof GyroscopeBlockEntity gyroscope)) return;

            // The three targets are set before the autopilot flag within one queued task, so no
            // other main-thread work sees only part of the update.
            gyroscope.setTargetPitch(pitch);
            gyroscope.setTargetYaw(yaw);
            gyroscope.setTargetRoll(roll);
            gyroscope.setAutopilotEnabled(autopilot);
        });
        ctx.get().setPacketHandled(true);
    }
}
