/*
 * Client-side screen for a rocket data link. openScreen shows a screen that keeps the block entity
 * itself, so the linked-engine count it draws is read fresh every frame. Its two buttons send a
 * RocketDataLinkPacket carrying the link's position and a start-all or stop-all action. The
 * engines are changed only when the server acts on that packet.
 */
package io.github.syledor.createairwork.client;

import io.github.syledor.createairwork.block.entity.RocketDataLinkBlockEntity;
import io.github.syledor.createairwork.network.ModPackets;
import io.github.syledor.createairwork.network.RocketDataLinkPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class RocketDataLinkClientHandler {

    public static void openScreen(RocketDataLinkBlockEntity dataLink) {
        Minecraft.m_91087_().m_91152_(new RocketDataLinkScreen(dataLink));
    }

    /**
     * Shows how many engines the link holds; the buttons ask the server to start or stop them all.
     */
    public static class RocketDataLinkScreen extends Screen {
        private final RocketDataLinkBlockEntity dataLink;

        public RocketDataLinkScreen(RocketDataLinkBlockEntity dataLink) {
            super(Component.m_237115_("block.createairwork.rocket_data_link"));
            this.dataLink = dataLink;
        }

        @Override
        protected void m_7856_() {
            // Layout is centred: start covers x-85 to x-5 and stop covers x+5 to x+85, leaving a
            // 10 pixel gap. Example: a 320 wide screen gives 75–155 and 165–245.
            int x = f_96543_ / 2;
            int y = f_96544_ / 2;
            m_142416_(Button.m_253074_(Component.m_237115_("createairwork.rocket_data_link.start_all"),
                    button -> send(RocketDataLinkPacket.Action.START_ALL)).m_252987_(x - 85, y, 80, 20).m_253136_());
            m_142416_(Button.m_253074_(Component.m_237115_("createairwork.rocket_data_link.stop_all"),
                    button -> send(RocketDataLinkPacket.Action.STOP_ALL)).m_252987_(x + 5, y, 80, 20).m_253136_());
        }

        private void send(RocketDataLinkPacket.Action action) {
            // Only the position is sent, so the server looks up its own copy of the link.
            ModPackets.sendToServer(new RocketDataLinkPacket(dataLink.m_58899_(), action));
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // The background is drawn first so the text and buttons appear over it.
            m_280273_(graphics);
            int x = f_96543_ / 2 - 85;
            int y = f_96544_ / 2;
            graphics.m_280614_(f_96547_, f_96539_, x, y - 40, 0xFFFFFF, false);
            // Counted from the client copy of the list, which follows the server only through
            // block updates.
            graphics.m_280614_(f_96547_, Component.m_237110_("createairwork.rocket_data_link.linked_engines",
                    dataLink.getLinkedEngines().size()), x, y - 24, 0xFFFFFF, false);
            // Called last so the buttons draw over the labels.
            super.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }
}
