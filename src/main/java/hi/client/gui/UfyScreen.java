/*
 * Screen for UfyMenu with one wide text box. On init it publishes the box in the shared
 * UfyMenu.guistate map under "text:output". On every client tick while the screen is open, it
 * passes the menu's world and that map to the Ufy tick procedure, which reaches the box through
 * the map.
 */
package hi.client.gui;

import hi.procedures.UfyKazhdyiTikPokaIntierfieisOtkrytProcedure;
import hi.world.inventory.UfyMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class UfyScreen extends AbstractContainerScreen<UfyMenu> {
	EditBox output;

	public UfyScreen(UfyMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		int x = (f_96543_ - f_97726_) / 2;
		int y = (f_96544_ - f_97727_) / 2;
		output = new EditBox(f_96547_, x + 20, y + 30, 136, 18, Component.m_237113_("output"));
		// The default limit of 32 would cut a longer WT, and the tick procedure would then rewrite
		// the box every tick.
		output.m_94199_(32767);
		// The key must match the one the tick procedure looks up. Init runs again, for example
		// after a window resize, and then replaces the entry, so the map always holds the box
		// currently on screen.
		UfyMenu.guistate.put("text:output", output);
		m_142416_(output);
	}

	@Override
	public void m_181908_() {
		super.m_181908_();
		// Runs after the base tick, so the procedure sees widget state that has already been
		// updated for this tick.
		UfyKazhdyiTikPokaIntierfieisOtkrytProcedure.execute(f_97732_.world, UfyMenu.guistate);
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
	}
}
