/*
 * Bomb projectile on the arrow base. It shows and drops the FAB_3000 block's item through one
 * shared stack, and it reaches clients through Forge's spawning packet so the client-side packet
 * constructor is used. When it hits a block, it hands the struck block's coordinates to the
 * Fab3000true impact procedure and then removes itself, so at most one impact is handled per bomb.
 */
package hi.entity;

import hi.init.CreateTheAirWarsModBlocks;
import hi.init.CreateTheAirWarsModEntities;
import hi.procedures.Fab3000trueKoghdaSnariadPopadaietVBlokProcedure;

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
 * The bomb the Fab3000 block releases. It has no guidance and falls under the arrow's gravity.
 */
@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class Fab3000trueEntity extends AbstractArrow implements ItemSupplier {
	/**
	 * One stack shared by all bombs and returned without copying from both item getters. Building
	 * it calls FAB_3000.get(), so this class must not load before blocks are registered.
	 */
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(CreateTheAirWarsModBlocks.FAB_3000.get());

	/**
	 * Reached through the custom client factory on the client. It ignores the spawn packet and
	 * always uses the FAB_3000TRUE type.
	 */
	public Fab3000trueEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(CreateTheAirWarsModEntities.FAB_3000TRUE.get(), world);
	}

	public Fab3000trueEntity(EntityType<? extends Fab3000trueEntity> type, Level world) {
		super(type, world);
	}

	public Fab3000trueEntity(EntityType<? extends Fab3000trueEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}

	public Fab3000trueEntity(EntityType<? extends Fab3000trueEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// Forge's packet is required here; the vanilla one would not route to the client factory
		// registered in CreateTheAirWarsModEntities.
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
		super.m_8060_(blockHitResult);
		// The x, y and z are the struck block's integer coordinates, taken from the hit result
		// rather than from the bomb's own position.
		Fab3000trueKoghdaSnariadPopadaietVBlokProcedure.execute(this.m_9236_(), blockHitResult.m_82425_().m_123341_(), blockHitResult.m_82425_().m_123342_(), blockHitResult.m_82425_().m_123343_());
		// Removed immediately after the procedure, so the arrow never stays stuck in the ground.
		this.m_146870_();
	}
}
