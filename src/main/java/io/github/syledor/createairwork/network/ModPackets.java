/*
 * Sets up one Forge SimpleChannel for the mod and registers the three client-to-server packets on
 * it, each with its encoder, buffer constructor and main-thread handler. The packet handlers call
 * withinReach before touching any block entity, and sendToServer and sendToPlayer wrap the
 * channel's send calls.
 */
package io.github.syledor.createairwork.network;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import org.valkyrienskies.mod.common.VSGameUtilsKt;

public class ModPackets {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both peers must report the protocol string "1", since the client and server checks are both
     * PROTOCOL_VERSION::equals.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("createairwork", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    /**
     * Discriminators come from this counter in call order: UpdateGyroscopePacket gets 0,
     * UpdateNavigatorPacket 1 and RocketDataLinkPacket 2. Reordering or inserting registrations
     * shifts these numbers, so both sides must register in the same order.
     */
    private static int packetId = 0;

    public static void register() {
        CHANNEL.messageBuilder(UpdateGyroscopePacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(UpdateGyroscopePacket::encode)
                .decoder(UpdateGyroscopePacket::new)
                .consumerMainThread(UpdateGyroscopePacket::handle)
                .add();
                
        CHANNEL.messageBuilder(UpdateNavigatorPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(UpdateNavigatorPacket::encode)
                .decoder(UpdateNavigatorPacket::new)
                .consumerMainThread(UpdateNavigatorPacket::handle)
                .add();
        CHANNEL.messageBuilder(RocketDataLinkPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(RocketDataLinkPacket::encode)
                .decoder(RocketDataLinkPacket::new)
                .consumerMainThread(RocketDataLinkPacket::handle)
                .add();
    }

    public static <MSG> void sendToServer(MSG message) {
        CHANNEL.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    /** True when the player is within 8 blocks of the block, counted in the world where a ship holds it. */
    static boolean withinReach(ServerPlayer player, BlockPos pos) {
        // The distance is measured to the block's center. A block at x 10 has its center at 10.5,
        // so a player at 16.5 with the same y and z is 36 away squared and passes, while one at
        // 19.5 gives 81 and fails.
        return VSGameUtilsKt.squaredDistanceToInclShips(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0;
    }
}
