// Stand-in for Forge's NetworkHooks (host stub): opens menus and spawns entities in process.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    private static int containerCounter;

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new PlayMessages.SpawnEntity(entity);
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        openScreen(player, provider, buf -> buf.m_130064_(pos));
    }

    /**
     * Server: makes the menu and sets it as the player's open menu. Client: makes its menu from the
     * written extra data and opens the registered screen; then the server menu's data slots arrive,
     * each as a 16-bit short, as the game sends them.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.m_9236_().f_46443_) return;
        // One counter is shared by all players, where Minecraft keeps one per player; it still
        // cycles 1 to 100.
        containerCounter = containerCounter % 100 + 1;
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        // No size limit is checked on the extra data, where Forge refuses more than 32600 bytes.
        extraDataWriter.accept(extraData);
        AbstractContainerMenu serverMenu = provider.m_7208_(containerCounter, player.m_150109_(), player);
        if (serverMenu == null) return;
        player.f_36096_ = serverMenu;

        Minecraft mc = Minecraft.m_91087_();
        @SuppressWarnings("unchecked")
        MenuType<AbstractContainerMenu> type = (MenuType<AbstractContainerMenu>) serverMenu.m_6772_();
        AbstractContainerMenu clientMenu = type.create(containerCounter, mc.f_91074_.m_150109_(), new FriendlyByteBuf(extraData));
        MenuScreens.create(type, clientMenu, mc, provider.m_5446_());
        List<ContainerData> from = serverMenu.dataSlots(), to = clientMenu.dataSlots();
        for (int i = 0; i < from.size(); i++)
            for (int j = 0; j < from.get(i).m_6499_(); j++)
                to.get(i).m_8050_(j, (short) from.get(i).m_6413_(j));
    }
}
