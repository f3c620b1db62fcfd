/*
 * Runs every tick while the screen is open, copying the world-wide WT variable into the EditBox
 * stored under "text:output" in the screen's state map; if that entry is missing or not an
 * EditBox, nothing happens.
 */
package hi.procedures;

import hi.network.CreateTheAirWarsModVariables;

import java.util.HashMap;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.world.level.LevelAccessor;

public class UfyKazhdyiTikPokaIntierfieisOtkrytProcedure {
        public static void execute(LevelAccessor world, HashMap guistate) {
        	if (guistate == null)
        		return;
        	if (guistate.get("text:output") instanceof EditBox textField) {
        		String _setval = CreateTheAirWarsModVariables.MapVariables.get(world).WT;
        		// обновляем поле только при изменении значения
        		if (!textField.m_94155_().equals(_setval)) {
        			// Setting the value moves the cursor, so rewriting it every tick would disturb
        			// the field even when nothing changed.
        			textField.m_94144_(_setval);
        		}
        	}
        }
}
