/*
 * Opens the Dfgdfg, Mg and Ufy menus through NetworkHooks, using a provider that builds each menu
 * from its type. Each time the client must show the matching screen class, drawing a 176 by 166
 * grey panel centred in the window with the provider's title at offset 8, 6. After the loop the
 * current screen is Ufy's, whose first child is the output EditBox that UfyMenu.guistate holds
 * under text:output. Host ticks then copy the world's WT into that box.
 */
package hi;

import static org.junit.jupiter.api.Assertions.*;

import hi.client.gui.DfgdfgScreen;
import hi.client.gui.MgScreen;
import hi.client.gui.UfyScreen;
import hi.init.CreateTheAirWarsModMenus;
import hi.network.CreateTheAirWarsModVariables;
import hi.world.inventory.UfyMenu;
import host.Host;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.network.NetworkHooks;
import org.junit.jupiter.api.Test;

/** The Dfgdfg, Mg and Ufy menus open their screens; Ufy's output box follows the world's WT. */
class ScreensTest {
	@Test
	void eachMenuOpensItsScreenAndUfyShowsTheWorldsWt() {
		Host host = Host.boot();
		List<MenuType<?>> types = List.of(CreateTheAirWarsModMenus.DFGDFG.get(), CreateTheAirWarsModMenus.MG.get(), CreateTheAirWarsModMenus.UFY.get());
		List<Class<?>> screens = List.of(DfgdfgScreen.class, MgScreen.class, UfyScreen.class);
		Screen screen = null;
		for (int i = 0; i < 3; i++) {
			MenuType<?> type = types.get(i);
			// The provider's title Panel is the text each screen must draw; the menu comes from
			// the current type, which the anonymous class captures.
			NetworkHooks.openScreen(host.player, new MenuProvider() {
				public Component m_5446_() { return Component.m_237113_("Panel"); }
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) { return type.m_39985_(id, inventory); }
			}, buf -> {});
			screen = Minecraft.m_91087_().f_91080_;
			assertInstanceOf(screens.get(i), screen);
			GuiGraphics graphics = new GuiGraphics();
			screen.m_88315_(graphics, 0, 0, 0);
			// The panel is centred: (width - 176) / 2 on each side, with integer division rounding
			// an odd remainder down.
			int x = (screen.f_96543_ - 176) / 2, y = (screen.f_96544_ - 166) / 2;
			// The panel fill must be the first thing drawn, so anything drawn before it fails
			// here.
			assertEquals(new GuiGraphics.Fill(x, y, x + 176, y + 166, 0xFF4A4A4A), graphics.fills.get(0));
			assertTrue(graphics.texts.contains(new GuiGraphics.Text("Panel", x + 8, y + 6, 0xFFFFFF)), graphics.texts.toString());
		}

		// screen is Ufy's after the loop; the box in guistate must be the very widget that screen
		// shows.
		EditBox output = (EditBox) UfyMenu.guistate.get("text:output");
		assertSame(screen.children().get(0), output);
		host.tick();
		// Before any WT is set the box shows the empty string.
		assertEquals("", output.m_94155_());
		// Longer than an EditBox's default 32 characters: it must still show whole.
		String wt = "target 1200 64 -3400, launch at dawn, all units";
		// WT is written straight into the level's map variables; the next tick must carry it into
		// the box.
		CreateTheAirWarsModVariables.MapVariables.get(host.level).WT = wt;
		host.tick();
		assertEquals(wt, output.m_94155_());
	}
}
