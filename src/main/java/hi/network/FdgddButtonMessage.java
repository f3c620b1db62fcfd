/*
 * A network message of seven ints whose handler acts for the sending player. For button 0 it
 * stores a target column and its surface height on a held TARGET_GUNNERGADGET stack. If that stack
 * is bound to a TOMAHAWK block in the current dimension, it also passes the target to the block's
 * TomahawkBlockEntity. The buffer method writes the fields and the FriendlyByteBuf constructor
 * reads them back, and registerMessage registers both along with handler during common setup.
 */
package hi.network;

import hi.CreateTheAirWarsMod;
import hi.block.entity.TomahawkBlockEntity;
import hi.init.CreateTheAirWarsModBlocks;
import hi.init.CreateTheAirWarsModItems;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class FdgddButtonMessage {
	private final int buttonID, x, y, z;
	private final int hand;
	private final int targetX, targetZ;

	/**
	 * Reads the seven ints in exactly the order buffer writes them. Changing one order without the
	 * other would shift every field.
	 */
	public FdgddButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
		this.hand = buffer.readInt();
		this.targetX = buffer.readInt();
		this.targetZ = buffer.readInt();
	}

	public FdgddButtonMessage(int buttonID, int x, int y, int z, int hand, int targetX, int targetZ) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
		this.hand = hand;
		this.targetX = targetX;
		this.targetZ = targetZ;
	}

	public static void buffer(FdgddButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		buffer.writeInt(message.hand);
		buffer.writeInt(message.targetX);
		buffer.writeInt(message.targetZ);
	}

	/**
	 * The action is handed to enqueueWork with context.getSender() as the player, and the packet
	 * is marked handled.
	 */
	public static void handler(FdgddButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> handleButtonAction(context.getSender(), message.buttonID, message.x, message.y, message.z, message.hand, message.targetX, message.targetZ));
		context.setPacketHandled(true);
	}

	/**
	 * Only buttonID 0 does anything; any other id returns after the position check. A hand of 0
	 * picks the stack from m_21205_, and every other value picks m_21206_.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z, int hand, int targetX, int targetZ) {
		Level world = entity.m_9236_();
		if (!world.m_46805_(new BlockPos(x, y, z)))
			return;
		if (buttonID == 0) {
			ItemStack stack = hand == 0 ? entity.m_21205_() : entity.m_21206_();
			if (stack.m_41619_() || stack.m_41720_() != CreateTheAirWarsModItems.TARGET_GUNNERGADGET.get())
				return;
			stack.m_41784_().m_128405_("targetX", targetX);
			stack.m_41784_().m_128405_("targetZ", targetZ);

			// targetY is not sent in the message. It is computed here from the
			// MOTION_BLOCKING_NO_LEAVES heightmap at (targetX, targetZ).
			int targetY = world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, targetX, targetZ);
			stack.m_41784_().m_128405_("targetY", targetY);

			
			// All four bound keys must exist before the Tomahawk link is tried. A stack with only
			// the target keys keeps them and updates nothing else.
			if (stack.m_41783_() != null && stack.m_41783_().m_128441_("boundX") 
					&& stack.m_41783_().m_128441_("boundY") && stack.m_41783_().m_128441_("boundZ") 
					&& stack.m_41783_().m_128441_("boundDim")) {
				
				ResourceKey<Level> dim = world.m_46472_();
				String savedDim = stack.m_41783_().m_128461_("boundDim");
				// The binding is skipped when the stored boundDim string differs from the current
				// level key's location text.
				if (dim.m_135782_().toString().equals(savedDim)) {
					BlockPos tomahawkPos = new BlockPos(stack.m_41783_().m_128451_("boundX"), stack.m_41783_().m_128451_("boundY"), stack.m_41783_().m_128451_("boundZ"));
					
					
					// Both the block type and the block entity type are checked, so a bound
					// position now holding another block is ignored.
					if (world.m_8055_(tomahawkPos).m_60734_() == CreateTheAirWarsModBlocks.TOMAHAWK.get() && world.m_7702_(tomahawkPos) instanceof TomahawkBlockEntity be) {
						be.setTarget(targetX, targetY, targetZ);
						
						world.m_7260_(tomahawkPos, world.m_8055_(tomahawkPos), world.m_8055_(tomahawkPos), 3);
					}
				}
			}
		}
	}

	/**
	 * Runs on the MOD event bus at FMLCommonSetupEvent. buffer is registered as encoder, the
	 * buffer constructor as decoder and handler as consumer.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		CreateTheAirWarsMod.addNetworkMessage(FdgddButtonMessage.class, FdgddButtonMessage::buffer, FdgddButtonMessage::new, FdgddButtonMessage::handler);
	}
}
