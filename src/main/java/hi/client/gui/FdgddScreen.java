/*
 * Target screen for FdgddMenu. It adds two text boxes for the target's X and Z and an OK button.
 * On OK it parses both boxes and sends an FdgddButtonMessage to the server, carrying the menu's
 * position and hand along with the two values. Drawing is the same as in the other screens, plus X
 * and Z labels beside the boxes.
 */
package hi.client.gui;

import hi.CreateTheAirWarsMod;
import hi.network.FdgddButtonMessage;
import hi.world.inventory.FdgddMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class FdgddScreen extends AbstractContainerScreen<FdgddMenu> {
	/**
	 * Set in the init override, so both fields are null until the screen has been initialised. The
	 * button that reads them is created in that same method.
	 */
	EditBox targetX;
	EditBox targetZ;

	public FdgddScreen(FdgddMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		int x = (f_96543_ - f_97726_) / 2;
		int y = (f_96544_ - f_97727_) / 2;
		// The labels drawn in the foreground at y 24 and 46 line up with these boxes at y + 20 and
		// y + 42.
		targetX = new EditBox(f_96547_, x + 40, y + 20, 60, 16, Component.m_237113_("X"));
		m_142416_(targetX);
		targetZ = new EditBox(f_96547_, x + 40, y + 42, 60, 16, Component.m_237113_("Z"));
		m_142416_(targetZ);
		// The button only calls sendTarget and does not close the screen, so the player can send
		// several targets in a row.
		m_142416_(Button.m_253074_(Component.m_237113_("OK"), button -> sendTarget()).m_252987_(x + 40, y + 64, 60, 20).m_253136_());
	}

	/**
	 * Both boxes must parse as an int. "-300" works, while "12.5", an empty box or a value beyond
	 * int range throws, and then nothing is sent at all, not even the other coordinate.
	 */
	private void sendTarget() {
		try {
			// The server takes Y from its heightmap, so only X and Z are sent.
			CreateTheAirWarsMod.PACKET_HANDLER.sendToServer(new FdgddButtonMessage(0, f_97732_.x, f_97732_.y, f_97732_.z, f_97732_.hand,
					Integer.parseInt(targetX.m_94155_()), Integer.parseInt(targetZ.m_94155_())));
		} catch (NumberFormatException e) {
			// A bad number sends nothing.
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		int x = (f_96543_ - f_97726_) / 2;
		int y = (f_96544_ - f_97727_) / 2;
		guiGraphics.m_280509_(x, y, x + f_97726_, y + f_97727_, 0xFF4A4A4A);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.m_280614_(f_96547_, f_96539_, f_97728_, 6, 0xFFFFFF, false);
		// Foreground coordinates are relative to the panel's corner, unlike the absolute ones used
		// in the background pass.
		guiGraphics.m_280056_(f_96547_, "X:", 20, 24, 0xFFFFFF, false);
		guiGraphics.m_280056_(f_96547_, "Z:", 20, 46, 0xFFFFFF, false);
	}
}
