/*
 * Client screen that sets a navigator's target coordinates and starts or stops it. On init, three
 * text fields are filled from the menu's rebuilt coordinates, and start and stop buttons are
 * enabled from the synced active flag. Start parses the fields and sends them with the flag on.
 * Stop resends the menu's synced target with the flag off. Each click also flips the two buttons
 * on the client at once.
 */
package io.github.syledor.createairwork.screen;

import io.github.syledor.createairwork.network.ModPackets;
import io.github.syledor.createairwork.network.UpdateNavigatorPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Navigator GUI Screen
 */
public class NavigatorScreen extends AbstractContainerScreen<NavigatorMenu> {
    private EditBox xField;
    private EditBox yField;
    private EditBox zField;
    private Button startButton;
    private Button stopButton;

    public NavigatorScreen(NavigatorMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Panel size in pixels, used to centre the panel and place every widget.
        this.f_97726_ = 176;
        this.f_97727_ = 140;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // X field
        xField = new EditBox(f_96547_, x + 50, y + 20, 60, 16, Component.m_237113_("X"));
        // Fields show whole numbers from the recombined slots, e.g. -5 shows as "-5".
        xField.m_94144_(String.valueOf(f_97732_.getTargetX()));
        m_142416_(xField);

        // Y field
        yField = new EditBox(f_96547_, x + 50, y + 42, 60, 16, Component.m_237113_("Y"));
        yField.m_94144_(String.valueOf(f_97732_.getTargetY()));
        m_142416_(yField);

        // Z field
        zField = new EditBox(f_96547_, x + 50, y + 64, 60, 16, Component.m_237113_("Z"));
        zField.m_94144_(String.valueOf(f_97732_.getTargetZ()));
        m_142416_(zField);

        // Start button
        startButton = Button.m_253074_(
                        Component.m_237113_("§aСТАРТ"),
                        button -> startNavigation()
                ).m_252987_(x + 20, y + 90, 60, 20)
                .m_253136_();
        m_142416_(startButton);

        // Stop button
        stopButton = Button.m_253074_(
                        Component.m_237113_("§cСТОП"),
                        button -> stopNavigation()
                ).m_252987_(x + 95, y + 90, 60, 20)
                .m_253136_();
        m_142416_(stopButton);

        // This has to run after both buttons exist, since it writes to each.
        updateButtonStates();
    }

    private void updateButtonStates() {
        // Exactly one of the two buttons is enabled, read from the menu only here at init.
        boolean active = f_97732_.isActive();
        startButton.f_93623_ = !active;
        stopButton.f_93623_ = active;
    }

    private void startNavigation() {
        try {
            // Integer.parseInt rejects decimals, empty text and values outside the int range; then
            // nothing is sent and the buttons stay as they were.
            int targetX = Integer.parseInt(xField.m_94155_());
            int targetY = Integer.parseInt(yField.m_94155_());
            int targetZ = Integer.parseInt(zField.m_94155_());

            ModPackets.sendToServer(new UpdateNavigatorPacket(
                    f_97732_.getBlockEntity().m_58899_(),
                    targetX, targetY, targetZ, true
            ));

            // The buttons flip as soon as the packet is sent, without waiting for the server.
            startButton.f_93623_ = false;
            stopButton.f_93623_ = true;
        } catch (NumberFormatException e) {
            // Invalid input
        }
    }

    private void stopNavigation() {
        // Stop sends the menu's synced target, not the typed fields, so edits that were never
        // started are not sent.
        ModPackets.sendToServer(new UpdateNavigatorPacket(
                f_97732_.getBlockEntity().m_58899_(),
                f_97732_.getTargetX(), f_97732_.getTargetY(), f_97732_.getTargetZ(), false
        ));

        startButton.f_93623_ = true;
        stopButton.f_93623_ = false;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // The second fill sits 2 pixels inside the first, leaving a border around the dark body.
        graphics.m_280509_(x, y, x + f_97726_, y + f_97727_, 0xFF2B2B2B);
        graphics.m_280509_(x + 2, y + 2, x + f_97726_ - 2, y + f_97727_ - 2, 0xFF4A4A4A);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, f_97728_, 6, 0xFFFFFF, false);
        // Labels sit 4 pixels below the field tops at 20, 42 and 64, relative to the panel's
        // corner.
        graphics.m_280056_(f_96547_, "X:", 20, 24, 0xFFFFFF, false);
        graphics.m_280056_(f_96547_, "Y:", 20, 46, 0xFFFFFF, false);
        graphics.m_280056_(f_96547_, "Z:", 20, 68, 0xFFFFFF, false);

        // The status is read from the menu every frame, so it follows synced slot 3, while the
        // buttons change only at init or on a click.
        String status = f_97732_.isActive() ? "§aВ полёте..." : "§7Ожидание";
        graphics.m_280056_(f_96547_, status, 60, 115, 0xFFFFFF, false);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: the world behind is dimmed first, then the panel and widgets, then
        // tooltips on top.
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // With no field focused, keys take the normal path, so the inventory key can close the
        // screen.
        if (!xField.m_93696_() && !yField.m_93696_() && !zField.m_93696_()) {
            return super.m_7933_(keyCode, scanCode, modifiers);
        }
        // A focused field keeps every key but Escape, so typing the inventory key doesn't close.
        return m_7222_().m_7933_(keyCode, scanCode, modifiers) || keyCode != 256 || super.m_7933_(keyCode, scanCode, modifiers);
    }
}
