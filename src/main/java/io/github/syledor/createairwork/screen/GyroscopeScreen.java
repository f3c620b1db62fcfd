/*
 * Client screen that edits a gyroscope's pitch, yaw and roll targets and toggles its autopilot. On
 * init, three text fields are filled from the menu's synced values, and a button shows the
 * autopilot state. Values leave the screen only through sendUpdate, which parses all three fields
 * into one packet addressed by block position. It runs when the button is clicked and again when
 * the screen closes, so typed targets reach the server either way.
 */
package io.github.syledor.createairwork.screen;

import io.github.syledor.createairwork.network.ModPackets;
import io.github.syledor.createairwork.network.UpdateGyroscopePacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Gyroscope GUI Screen
 */
public class GyroscopeScreen extends AbstractContainerScreen<GyroscopeMenu> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("createairwork", "textures/gui/gyroscope.png");

    private EditBox pitchField;
    private EditBox yawField;
    private EditBox rollField;
    private Button autopilotButton;

    public GyroscopeScreen(GyroscopeMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Panel size in pixels, used to centre the panel and place every widget.
        this.f_97726_ = 176;
        this.f_97727_ = 120;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Centres the panel, e.g. a 480-wide screen gives (480 - 176) / 2 = 152 as the left edge.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // Pitch field
        pitchField = new EditBox(f_96547_, x + 60, y + 20, 50, 16, Component.m_237113_("Pitch"));
        // Fields start from the menu's values, e.g. a stored 1550 shows as "15.5"; rebuilding the
        // widgets on resize refills them from the menu.
        pitchField.m_94144_(String.valueOf(f_97732_.getTargetPitch()));
        m_142416_(pitchField);

        // Yaw field
        yawField = new EditBox(f_96547_, x + 60, y + 40, 50, 16, Component.m_237113_("Yaw"));
        yawField.m_94144_(String.valueOf(f_97732_.getTargetYaw()));
        m_142416_(yawField);

        // Roll field
        rollField = new EditBox(f_96547_, x + 60, y + 60, 50, 16, Component.m_237113_("Roll"));
        rollField.m_94144_(String.valueOf(f_97732_.getTargetRoll()));
        m_142416_(rollField);

        // Autopilot toggle button
        autopilotButton = Button.m_253074_(
                        Component.m_237113_(f_97732_.isAutopilotEnabled() ? "Autopilot: ON" : "Autopilot: OFF"),
                        button -> toggleAutopilot()
                ).m_252987_(x + 40, y + 85, 100, 20)
                .m_253136_();
        m_142416_(autopilotButton);
    }

    private void toggleAutopilot() {
        // The new state is the opposite of the menu's slot, not of the button's label.
        boolean newState = !f_97732_.isAutopilotEnabled();
        // Only a sent state is shown; the menu takes it at once, so a close before the server's
        // answer sends the same state.
        if (sendUpdate(newState)) {
            f_97732_.m_7511_(3, newState ? 1 : 0);
            autopilotButton.m_93666_(Component.m_237113_(newState ? "Autopilot: ON" : "Autopilot: OFF"));
        }
    }

    /**
     * Returns true only when all three fields parse; one bad field, such as "12a" or an empty box,
     * sends nothing, and Float.parseFloat also accepts forms like "1e2".
     */
    private boolean sendUpdate(boolean autopilot) {
        try {
            float pitch = Float.parseFloat(pitchField.m_94155_());
            float yaw = Float.parseFloat(yawField.m_94155_());
            float roll = Float.parseFloat(rollField.m_94155_());

            // The menu's own target slots are not touched here; they change only when the server
            // syncs them back.
            ModPackets.sendToServer(new UpdateGyroscopePacket(
                    f_97732_.getBlockEntity().m_58899_(),
                    pitch, yaw, roll, autopilot
            ));
            return true;
        } catch (NumberFormatException e) {
            // Ignore invalid input
            return false;
        }
    }

    /** Closing sends the typed targets, so edits apply without a toggle. */
    @Override
    public void m_7379_() {
        // Keeps the menu's current autopilot flag; if a field doesn't parse, closing sends nothing
        // and gives no notice.
        sendUpdate(f_97732_.isAutopilotEnabled());
        super.m_7379_();
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // The second fill sits 2 pixels inside the first, leaving a light border around a darker
        // body.
        graphics.m_280509_(x, y, x + f_97726_, y + f_97727_, 0xFFC6C6C6);
        graphics.m_280509_(x + 2, y + 2, x + f_97726_ - 2, y + f_97727_ - 2, 0xFF8B8B8B);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Label positions are relative to the panel's corner; y 24, 44 and 64 sit 4 pixels below
        // the field tops at 20, 40 and 60.
        graphics.m_280614_(f_96547_, f_96539_, f_97728_, 6, 0x404040, false);
        graphics.m_280056_(f_96547_, "Pitch:", 10, 24, 0x404040, false);
        graphics.m_280056_(f_96547_, "Yaw:", 10, 44, 0x404040, false);
        graphics.m_280056_(f_96547_, "Roll:", 10, 64, 0x404040, false);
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
        if (!pitchField.m_93696_() && !yawField.m_93696_() && !rollField.m_93696_()) {
            return super.m_7933_(keyCode, scanCode, modifiers);
        }
        // A focused field keeps every key but Escape, so typing the inventory key doesn't close.
        return m_7222_().m_7933_(keyCode, scanCode, modifiers) || keyCode != 256 || super.m_7933_(keyCode, scanCode, modifiers);
    }
}
