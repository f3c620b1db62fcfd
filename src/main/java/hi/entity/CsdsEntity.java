/*
 * Arrow-based rocket projectile. A single shared stack serves as both its render item and its
 * pickup item. It uses Forge's spawn packet so the client builds it through the packet
 * constructor. When it strikes a block, it runs the Csds impact procedure at that block's
 * coordinates and then discards itself.
 */
package hi.entity;

import hi.init.CreateTheAirWarsModBlocks;
import hi.init.CreateTheAirWarsModEntities;
import hi.procedures.CsdsKoghdaSnariadPopadaietVBlokProcedure;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * The C9 box's rocket, shown as the EFSSDFSDF item the box is loaded with.
 */
@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class CsdsEntity extends AbstractArrow implements ItemSupplier {
	/**
	 * Shared by every instance and returned directly by both item getters, so it must not be
	 * changed. It resolves the block when the class loads, which has to happen after blocks are
	 * registered.
	 */
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(CreateTheAirWarsModBlocks.EFSSDFSDF.get());

	/**
	 * Client-side constructor that the custom client factory calls. Only the type and world are
	 * used here; nothing is read from the packet.
	 */
	public CsdsEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(CreateTheAirWarsModEntities.CSDS.get(), world);
	}

	public CsdsEntity(EntityType<? extends CsdsEntity> type, Level world) {
		super(type, world);
	}

	public CsdsEntity(EntityType<? extends CsdsEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}

	public CsdsEntity(EntityType<? extends CsdsEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// The custom client factory only runs on Forge's spawning packet, so the vanilla packet
		// would not reach the packet constructor.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public ItemStack m_7846_() {
		return PROJECTILE_ITEM;
	}

	@Override
	protected ItemStack m_7941_() {
		return PROJECTILE_ITEM;
	}

	@Override
	public void m_8060_(BlockHitResult blockHitResult) {
		// The base hit handling runs first, and the procedure runs after it.
		super.m_8060_(blockHitResult);
		// Passes the integer position of the block that was struck, not the exact impact point.
		CsdsKoghdaSnariadPopadaietVBlokProcedure.execute(this.m_9236_(), blockHitResult.m_82425_().m_123341_(), blockHitResult.m_82425_().m_123342_(), blockHitResult.m_82425_().m_123343_());
		// Discarding the rocket right away keeps it from sticking in the block or being picked up
		// as an arrow.
		this.m_146870_();
	}
}
