/*
 * A container menu of the registered UFY type that adds no slots and keeps the level of the player
 * who opened it.
 */
package hi.world.inventory;

import hi.init.CreateTheAirWarsModMenus;

import java.util.HashMap;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UfyMenu extends AbstractContainerMenu {
	/**
	 * Static, so one map is shared by every instance of this menu.
	 */
	public final static HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;

	public UfyMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(CreateTheAirWarsModMenus.UFY.get(), id);
		// The level is read once, through the inventory's f_35978_, and stays fixed in the final
		// world field for the menu's lifetime.
		this.world = inv.f_35978_.m_9236_();
	}

	@Override
	public boolean m_6875_(Player player) {
		// Returns true for every player, so this check never closes the menu.
		return true;
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		// Every index returns the same ItemStack constant.
		return ItemStack.f_41583_;
	}
}
