/*
 * Provides a container menu that holds no items, since its handler has zero slots, and records
 * where and how it was opened. The constructor reads the optional open packet: first a block
 * position, then optionally one byte naming a hand. When the hand byte is present, the validity
 * check is bound to the exact stack that was held in that hand at open time. Shift-click transfers
 * return an empty stack, and the custom slot map stays empty unless other code fills it.
 */
package hi.world.inventory;

import hi.init.CreateTheAirWarsModMenus;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class FdgddMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
	public final static HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;
	public int hand = -1;
	private ContainerLevelAccess access = ContainerLevelAccess.f_39287_;
	private IItemHandler internal;
	private final Map<Integer, Slot> customSlots = new HashMap<>();
	private boolean bound = false;
	private Supplier<Boolean> boundItemMatcher = null;
	private Entity boundEntity = null;
	private BlockEntity boundBlockEntity = null;

	public FdgddMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(CreateTheAirWarsModMenus.FDGDD.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		// A zero-size handler gives the menu storage with no slots, so nothing can be placed in or
		// taken from it.
		this.internal = new ItemStackHandler(0);
		BlockPos pos = null;
		if (extraData != null) {
			pos = extraData.m_130135_();
			this.x = pos.m_123341_();
			this.y = pos.m_123342_();
			this.z = pos.m_123343_();
			access = ContainerLevelAccess.m_39289_(world, pos);
			// The hand byte is read only when exactly one byte is left after the position. For
			// example, a position followed by byte 0 binds the main hand, and any other byte value
			// binds the off hand.
			if (extraData.readableBytes() == 1) {
				hand = extraData.readByte();
				ItemStack itemstack;
				if (hand == 0)
					itemstack = this.entity.m_21205_();
				else
					itemstack = this.entity.m_21206_();
				// The check compares object identity, not item type. Swapping, dropping or
				// consuming the held stack makes it false, and the menu then stops being valid.
				boundItemMatcher = () -> itemstack == (hand == 0 ? this.entity.m_21205_() : this.entity.m_21206_());
				bound = true;
			}
		}
	}

	@Override
	public boolean m_6875_(Player player) {
		// Bindings are tried in a fixed order: held item first, then block entity, then entity. If
		// the menu is bound but none of these is set, control falls through to true.
		if (bound) {
			if (boundItemMatcher != null)
				return boundItemMatcher.get();
			else if (boundBlockEntity != null)
				return AbstractContainerMenu.m_38889_(access, player, boundBlockEntity.m_58900_().m_60734_());
			else if (boundEntity != null)
				return boundEntity.m_6084_();
		}
		return true;
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		// Returning the empty stack makes shift-clicks move nothing.
		return ItemStack.f_41583_;
	}

	@Override
	public Map<Integer, Slot> get() {
		return customSlots;
	}
}
