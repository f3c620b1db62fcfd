/*
 * The block-use override returns PASS for any block other than TOMAHAWK, so other blocks keep
 * their normal use. On the server it writes the launcher's position and dimension into the stack's
 * tag. The air-use override acts only on the server, where it opens the Fdgdd menu. The client
 * gets the extra bytes through NetworkHooks, while the server builds its own menu from a fresh
 * buffer filled by the same consumer.
 */
package hi.item;

import hi.init.CreateTheAirWarsModBlocks;
import hi.world.inventory.FdgddMenu;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

/**
 * Used on a TOMAHAWK launcher it binds the stack to it; used in the air it opens the target menu
 * bound to the hand holding it.
 */
public class TargetGunnergadgetItem extends Item {
	public TargetGunnergadgetItem() {
		// A stack size of 1 means each gadget holds exactly one binding.
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level world = context.m_43725_();
		BlockPos pos = context.m_8083_();
		// The check compares the block only, so any state of the TOMAHAWK block counts.
		if (world.m_8055_(pos).m_60734_() != CreateTheAirWarsModBlocks.TOMAHAWK.get())
			return InteractionResult.PASS;
		// Only the server writes the tag; the client's copy changes when the server syncs the
		// stack.
		if (!world.f_46443_) {
			// FdgddButtonMessage reads these four keys to find the launcher.
			CompoundTag tag = context.m_43722_().m_41784_();
			tag.m_128405_("boundX", pos.m_123341_());
			tag.m_128405_("boundY", pos.m_123342_());
			tag.m_128405_("boundZ", pos.m_123343_());
			// Stores the dimension id as text, such as minecraft:overworld. A later bind
			// overwrites all four keys.
			tag.m_128359_("boundDim", world.m_46472_().m_135782_().toString());
		}
		return InteractionResult.m_19078_(world.f_46443_);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// Only a ServerPlayer opens the menu, so on the client this branch is skipped.
		if (entity instanceof ServerPlayer serverPlayer) {
			// FdgddMenu reads the position, then exactly one byte for the hand.
			Consumer<FriendlyByteBuf> extraData = buf -> {
				// This is the player's own block position, not the launcher's.
				buf.m_130064_(entity.m_20183_());
				buf.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1);
			};
			NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return Component.m_237113_("Fdgdd");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					// The server-side menu reads a buffer filled by the same consumer, so both
					// sides' menus see identical data.
					FriendlyByteBuf packetBuffer = new FriendlyByteBuf(Unpooled.buffer());
					extraData.accept(packetBuffer);
					return new FdgddMenu(id, inventory, packetBuffer);
				}
			}, extraData);
		}
		return InteractionResultHolder.m_19092_(entity.m_21120_(hand), world.f_46443_);
	}
}
