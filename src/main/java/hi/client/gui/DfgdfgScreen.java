/*
 * Client screen for DfgdfgMenu. It draws a plain centred background panel in one fixed colour and
 * puts the title in the foreground pass, and it adds no widgets of its own.
 */
package hi.client.gui;

import hi.world.inventory.DfgdfgMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class DfgdfgScreen extends AbstractContainerScreen<DfgdfgMenu> {
	public DfgdfgScreen(DfgdfgMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Centres the panel: for a 400-wide window and a 176-wide panel, x = (400 - 176) / 2 =
		// 112. Integer division rounds odd differences down.
		int x = (f_96543_ - f_97726_) / 2;
		int y = (f_96544_ - f_97727_) / 2;
		guiGraphics.m_280509_(x, y, x + f_97726_, y + f_97727_, 0xFF4A4A4A);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.m_280614_(f_96547_, f_96539_, f_97728_, 6, 0xFFFFFF, false);
	}
}
