/*
 * Arrow-based projectile that steers itself toward a stored target point, following terrain at a
 * height and then diving onto the target, and runs
 * TomahawktrueKoghdaSnariadPopadaietVBlokProcedure at the point of any block or entity hit. All
 * guidance state (target, smoothed altitude, chunk-ticket position) lives in the entity's
 * persistent data, so setTarget, the tick and the hit handlers share it through those keys. On the
 * first server tick without a target, one is placed 320 units ahead. Each later server tick
 * recomputes velocity and rotation and moves a chunk ticket along with the entity. The static
 * shoot factories build, configure, spawn and sound the projectile.
 */
package hi.entity;

import hi.init.CreateTheAirWarsModBlocks;
import hi.init.CreateTheAirWarsModEntities;
import hi.init.CreateTheAirWarsModParticleTypes;
import hi.procedures.TomahawktrueKoghdaSnariadPopadaietVBlokProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.TicketType;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class TomahawkbultEntity extends AbstractArrow implements ItemSupplier {
	/**
	 * One shared stack, returned by both item methods below, so every instance reports the same
	 * item.
	 */
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(CreateTheAirWarsModBlocks.THTRUE.get());

	/**
	 * The spawn packet is not read; the type always comes from the registered TOMAHAWKBULT entry.
	 */
	public TomahawkbultEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(CreateTheAirWarsModEntities.TOMAHAWKBULT.get(), world);
	}

	public TomahawkbultEntity(EntityType<? extends TomahawkbultEntity> type, Level world) {
		super(type, world);
	}

	public TomahawkbultEntity(EntityType<? extends TomahawkbultEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}

	public TomahawkbultEntity(EntityType<? extends TomahawkbultEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// Forge's spawning packet lets the client build this custom type through the packet
		// constructor above.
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
	protected void m_7761_(LivingEntity entity) {
		super.m_7761_(entity);
		// Decreases by one the count read through m_21234_ and writes it back with m_21317_, after
		// the parent's handling.
		entity.m_21317_(entity.m_21234_() - 1);
	}

	@Override
	public void m_8060_(BlockHitResult blockHitResult) {
		super.m_8060_(blockHitResult);
		// Block hits pass the integer coordinates of the struck block to the procedure, and
		// m_146870_ then follows.
		TomahawktrueKoghdaSnariadPopadaietVBlokProcedure.execute(this.m_9236_(), blockHitResult.m_82425_().m_123341_(), blockHitResult.m_82425_().m_123342_(), blockHitResult.m_82425_().m_123343_());
		this.m_146870_();
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		super.m_5790_(result);
		// Entity hits pass the exact hit-point vector instead of block coordinates.
		TomahawktrueKoghdaSnariadPopadaietVBlokProcedure.execute(this.m_9236_(), result.m_82450_().f_82479_, result.m_82450_().f_82480_, result.m_82450_().f_82481_);
		this.m_146870_();
	}

	@Override
	public void m_8119_() {
		// Runs once, when no target has been stored yet; a target from setTarget before the first
		// tick skips this.
		if (!this.m_9236_().m_5776_() && !this.getPersistentData().m_128471_("hasTarget")) {
			Vec3 motion = this.m_20184_();
			// Direction uses horizontal components of the full 3D unit vector, so climbing
			// shortens the reach: motion (0.6, 0.8, 0) gives dirX 0.6 and a target 192 units away,
			// not 320.
			double motionLen = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82480_ * motion.f_82480_ + motion.f_82481_ * motion.f_82481_);
			double dirX;
			double dirZ;
			if (motionLen > 0.05) {
				dirX = motion.f_82479_ / motionLen;
				dirZ = motion.f_82481_ / motionLen;
			} else {
				double yawRad = Math.toRadians(this.m_146908_());
				dirX = -Math.sin(yawRad);
				dirZ = Math.cos(yawRad);
			}
			double tx = this.m_20185_() + dirX * 320;
			double tz = this.m_20189_() + dirZ * 320;
			// Target height is 20 above launch height; with dist under 400 this lifts the cruise
			// floor to launch + 75.
			double ty = this.m_20186_() + 20;
			this.getPersistentData().m_128379_("hasTarget", true);
			this.getPersistentData().m_128347_("targetX", tx);
			this.getPersistentData().m_128347_("targetY", ty);
			this.getPersistentData().m_128347_("targetZ", tz);
		}
		if (!this.m_9236_().m_5776_() && this.getPersistentData().m_128471_("hasTarget")) {
			this.m_20242_(true);
			double tx = this.getPersistentData().m_128459_("targetX");
			double ty = this.getPersistentData().m_128459_("targetY");
			double tz = this.getPersistentData().m_128459_("targetZ");
			Vec3 pos = this.m_20182_();
			double dx = tx - pos.f_82479_;
			double dz = tz - pos.f_82481_;
			// Only horizontal distance drives the steering; height is handled separately below.
			double dist = Math.sqrt(dx * dx + dz * dz);
			// Skips steering exactly over the target, where the direction would divide by zero.
			if (dist > 0.001) {
				double dirX = dx / dist;
				double dirZ = dz / dist;
				double ground = 0;
				// Samples ground along the flight line up to 420 ahead, beyond the target if it is
				// closer, so the missile climbs before it reaches a ridge.
				double[] lookahead = new double[]{60, 140, 220, 320, 420};
				for (double step : lookahead) {
					double aheadX = pos.f_82479_ + dirX * step;
					double aheadZ = pos.f_82481_ + dirZ * step;
					int solid = this.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(aheadX), (int) Math.floor(aheadZ));
					int surface = this.m_9236_().m_6924_(Heightmap.Types.WORLD_SURFACE, (int) Math.floor(aheadX), (int) Math.floor(aheadZ));
					// Taking the max of both heightmaps clears whichever surface is higher at each
					// sample.
					ground = Math.max(ground, Math.max(solid, surface));
				}
				int solidHere = this.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(pos.f_82479_), (int) Math.floor(pos.f_82481_));
				int surfaceHere = this.m_9236_().m_6924_(Heightmap.Types.WORLD_SURFACE, (int) Math.floor(pos.f_82479_), (int) Math.floor(pos.f_82481_));
				ground = Math.max(ground, Math.max(solidHere, surfaceHere));
				double desiredAlt = ground + 22;
				// Inside 400 blocks it stays at least 55 above the target height. Inside 120
				// blocks the height is forced to 4.5 below the target, ignoring terrain clearance,
				// so it dives into it.
				if (dist <= 400) {
					desiredAlt = Math.max(desiredAlt, ty + 55);
				}
				if (dist <= 120) {
					desiredAlt = ty - 4.5;
				}
				// m_20069_ raises the goal to 8 above the local surface, and this also overrides
				// the dive.
				if (this.m_20069_()) {
					desiredAlt = Math.max(desiredAlt, surfaceHere + 8);
				}
				// Seeds the filter from the current height so the first tick does not jump toward
				// desiredAlt.
				if (!this.getPersistentData().m_128471_("hasSmoothAlt")) {
					this.getPersistentData().m_128379_("hasSmoothAlt", true);
					this.getPersistentData().m_128347_("smoothedAlt", pos.f_82480_);
				}
				double smoothedAlt = this.getPersistentData().m_128459_("smoothedAlt");
				// Moves 10% of the gap per tick: smoothed 100 and desired 150 give 105.
				smoothedAlt += (desiredAlt - smoothedAlt) * 0.1;
				this.getPersistentData().m_128347_("smoothedAlt", smoothedAlt);
				double dy = smoothedAlt - pos.f_82480_;
				Vec3 currentVel = this.m_20184_();
				// A 5-unit gap gives 0.6, clipped to 0.35; climbing is capped harder than the
				// -0.18 descent.
				double targetVelY = dy * 0.12;
				targetVelY = Math.max(Math.min(targetVelY, 0.35), -0.18);
				double speed = 0.7;
				double desiredX = dirX * speed;
				double desiredZ = dirZ * speed;
				// Blends 75% old velocity with 25% of a 0.7 cruise vector, so turns and speed
				// changes spread over several ticks.
				double newX = currentVel.f_82479_ * 0.75 + desiredX * 0.25;
				double newZ = currentVel.f_82481_ * 0.75 + desiredZ * 0.25;
				// Vertical uses a faster 60/40 blend toward the clipped climb rate.
				double newY = currentVel.f_82480_ * 0.6 + targetVelY * 0.4;
				this.m_20334_(newX, newY, newZ);
				// Yaw follows the direction to the target, not the actual velocity; the -90 shifts
				// atan2's angle into the yaw convention used by the fallback above.
				this.m_146922_((float) (Math.toDegrees(Math.atan2(dirZ, dirX)) - 90));
				double horizSpeed = Math.sqrt(newX * newX + newZ * newZ);
				// The floor of 0.001 keeps the pitch defined when horizontal speed is near zero.
				this.m_146926_((float) (-Math.toDegrees(Math.atan2(newY, Math.max(horizSpeed, 0.001)))));
			}
			if (this.m_9236_() instanceof ServerLevel _serverLevel) {
				int lastChunkX = this.getPersistentData().m_128451_("ticketChunkX");
				int lastChunkZ = this.getPersistentData().m_128451_("ticketChunkZ");
				BlockPos currentPos = this.m_20183_();
				ChunkPos currentChunk = new ChunkPos(currentPos);
				// A ticket is only moved when the chunk changes, not every tick.
				if (currentChunk.f_45578_ != lastChunkX || currentChunk.f_45579_ != lastChunkZ) {
					if (this.getPersistentData().m_128441_("ticketPosX")) {
						BlockPos oldPos = new BlockPos(this.getPersistentData().m_128451_("ticketPosX"), this.getPersistentData().m_128451_("ticketPosY"), this.getPersistentData().m_128451_("ticketPosZ"));
						ChunkPos oldChunk = new ChunkPos(oldPos);
						// The old ticket is removed with the same level and position value it was
						// added with, which is why the block position is stored and not just the
						// chunk.
						_serverLevel.m_7726_().m_8438_(TicketType.f_9447_, oldChunk, 2, oldPos);
					}
					_serverLevel.m_7726_().m_8387_(TicketType.f_9447_, currentChunk, 2, currentPos);
					this.getPersistentData().m_128405_("ticketChunkX", currentChunk.f_45578_);
					this.getPersistentData().m_128405_("ticketChunkZ", currentChunk.f_45579_);
					this.getPersistentData().m_128405_("ticketPosX", currentPos.m_123341_());
					this.getPersistentData().m_128405_("ticketPosY", currentPos.m_123342_());
					this.getPersistentData().m_128405_("ticketPosZ", currentPos.m_123343_());
				}
			}
		}
		Level _level = this.m_9236_();
		// Particles are spawned only on the client and only when m_46467_ is even, each with a
		// random offset up to 0.1 on every axis.
		if (_level.m_5776_() && (_level.m_46467_() & 1L) == 0L) {
			double ox = (_level.f_46441_.m_188500_() - 0.5) * 0.2;
			double oy = (_level.f_46441_.m_188500_() - 0.5) * 0.2;
			double oz = (_level.f_46441_.m_188500_() - 0.5) * 0.2;
			_level.m_7106_(CreateTheAirWarsModParticleTypes.SDF.get(), this.m_20185_() + ox, this.m_20186_() + oy, this.m_20189_() + oz, 0, 0, 0);
		}
		// The parent tick runs after guidance, so the velocity set above is what moves the entity
		// this tick.
		super.m_8119_();
		// Once f_36703_ is set, the held ticket is released before m_146870_; the hit handlers do
		// not release it themselves.
		if (this.f_36703_) {
			if (!this.m_9236_().m_5776_() && this.getPersistentData().m_128441_("ticketPosX") && this.m_9236_() instanceof ServerLevel _serverLevel) {
				BlockPos oldPos = new BlockPos(this.getPersistentData().m_128451_("ticketPosX"), this.getPersistentData().m_128451_("ticketPosY"), this.getPersistentData().m_128451_("ticketPosZ"));
				ChunkPos oldChunk = new ChunkPos(oldPos);
				_serverLevel.m_7726_().m_8438_(TicketType.f_9447_, oldChunk, 2, oldPos);
			}
			this.m_146870_();
		}
	}

	/**
	 * Integer coordinates are stored as doubles in the keys the tick reads; smoothedAlt is kept,
	 * so the altitude filter continues from its last value.
	 */
	public void setTarget(int x, int y, int z) {
		this.getPersistentData().m_128379_("hasTarget", true);
		this.getPersistentData().m_128347_("targetX", x);
		this.getPersistentData().m_128347_("targetY", y);
		this.getPersistentData().m_128347_("targetZ", z);
	}

	public static TomahawkbultEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		// Power 2 is doubled again in the main overload, giving a launch speed of 4 with no
		// spread.
		return shoot(world, entity, source, 2f, 15, 15);
	}

	public static TomahawkbultEntity shoot(Level world, LivingEntity entity, RandomSource source, float pullingPower) {
		// pullingPower is doubled here and again below, so pullingPower 1 also reaches speed 4.
		return shoot(world, entity, source, pullingPower * 2, 15, 15);
	}

	public static TomahawkbultEntity shoot(Level world, LivingEntity entity, RandomSource random, float power, double damage, int knockback) {
		TomahawkbultEntity entityarrow = new TomahawkbultEntity(CreateTheAirWarsModEntities.TOMAHAWKBULT.get(), entity, world);
		// Launches along the shooter's view vector with inaccuracy 0.
		entityarrow.m_6686_(entity.m_20252_(1).f_82479_, entity.m_20252_(1).f_82480_, entity.m_20252_(1).f_82481_, power * 2, 0);
		entityarrow.m_20225_(true);
		entityarrow.m_36762_(false);
		entityarrow.m_36781_(damage);
		entityarrow.m_36735_(knockback);
		world.m_7967_(entityarrow);
		// Pitch is the random base value plus power/2, so stronger shots sound higher.
		world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.arrow.shoot")), SoundSource.PLAYERS, 1, 1f / (random.m_188501_() * 0.5f + 1) + (power / 2));
		return entityarrow;
	}

	public static TomahawkbultEntity shoot(LivingEntity entity, LivingEntity target) {
		TomahawkbultEntity entityarrow = new TomahawkbultEntity(CreateTheAirWarsModEntities.TOMAHAWKBULT.get(), entity, entity.m_9236_());
		double dx = target.m_20185_() - entity.m_20185_();
		// This is an absolute target height, not a difference; the shooter-relative part is taken
		// in the call below.
		double dy = target.m_20186_() + target.m_20192_() - 1.1;
		double dz = target.m_20189_() - entity.m_20189_();
		// Aim is raised by 0.2 per unit of horizontal distance: dx 30 and dz 40 give hypot 50 and
		// 10 extra, with speed 4 and spread 12.
		entityarrow.m_6686_(dx, dy - entityarrow.m_20186_() + Math.hypot(dx, dz) * 0.2f, dz, 4, 12.0F);
		entityarrow.m_20225_(true);
		entityarrow.m_36781_(15);
		entityarrow.m_36735_(15);
		entityarrow.m_36762_(false);
		entity.m_9236_().m_7967_(entityarrow);
		// A fresh RandomSource is created for the pitch here, since no random is passed in.
		entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.arrow.shoot")), SoundSource.PLAYERS, 1, 1f / (RandomSource.m_216327_().m_188501_() * 0.5f + 1));
		return entityarrow;
	}
}
