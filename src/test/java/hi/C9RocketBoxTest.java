/*
 * Tests the C9 rocket box and its empty form against the Host harness. Shots are counted by ZAPUSK
 * sounds and rocket entities, so each case reads only the sounds, entities, explosions, forces and
 * block states the level records. The cases cover firing timing and direction, rising-edge power
 * rules, reloading, the recoil force on a ship, and a rocket's blast. Each test boots its own
 * Host, and the after-each hook removes the power so no firing loop carries over.
 */
package hi;

import static org.junit.jupiter.api.Assertions.*;

import hi.block.C9ROCKETBOXBlock;
import hi.block.C9emptyrocketboxBlock;
import hi.entity.CsdsEntity;
import hi.init.CreateTheAirWarsModBlocks;
import hi.init.CreateTheAirWarsModItems;
import hi.init.CreateTheAirWarsModParticleTypes;
import hi.init.CreateTheAirWarsModSounds;
import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaterniond;
import org.joml.Vector3d;
import org.joml.primitives.AABBi;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.valkyrienskies.core.api.ships.properties.ShipTransform;
import org.valkyrienskies.core.impl.game.ships.PhysShipImpl;

/** The C9 rocket box fires on a rising redstone edge until empty; the empty box is reloaded with EFSSDFSDF. */
class C9RocketBoxTest {
	/**
	 * The box sits at y 64 with its stone support at y 63.
	 */
	static final BlockPos BOX = new BlockPos(0, 64, 0);

	/** The player, looking along yaw, places the block's item on top of a stone block under BOX. */
	static void place(Host host, Block block, float yaw) {
		host.level.m_7731_(BOX.m_7495_(), Blocks.f_50069_.m_49966_(), 3);
		host.player.m_146922_(yaw);
		host.hold(InteractionHand.MAIN_HAND, new ItemStack(block));
		host.useOn(BOX.m_7495_(), Direction.UP);
	}

	static long shots(Host host) {
		// Each shot plays ZAPUSK once, so the sound count equals the shot count.
		return host.level.sounds.stream().filter(s -> s.sound() == CreateTheAirWarsModSounds.ZAPUSK.get()).count();
	}

	/** A box left powered keeps its loop queued in the mod; unpowered, the loop ends instead of firing into the next world. */
	@AfterEach
	void dropThePower() {
		Host.current().level.setSignal(BOX, 0);
	}

	@Test
	void risingEdgeFiresEightRocketsAlongTheFacingThenLeavesAnEmptyBox() {
		Host host = Host.boot();
		place(host, CreateTheAirWarsModBlocks.C_9_ROCKETBOX.get(), 0); // looking south: the box faces north, at the player
		BlockState box = host.level.m_8055_(BOX);
		assertEquals(Direction.NORTH, box.m_61143_(C9ROCKETBOXBlock.FACING));
		assertEquals(8, box.m_61143_(C9ROCKETBOXBlock.AMMO));
		assertFalse(box.m_61143_(C9ROCKETBOXBlock.FIRING));

		host.level.setSignal(BOX, 15);
		// The rising edge fires at once, before any tick.
		assertEquals(1, shots(host));
		CsdsEntity rocket = (CsdsEntity) host.level.entities().get(host.level.entities().size() - 1);
		// North is -Z, so a rocket facing north leaves at speed 6 along -Z.
		assertEquals(0, rocket.m_20184_().m_82554_(new Vec3(0, 0, -6)), 1e-9);
		host.tick(9);
		// Shots are 10 ticks apart: none after 9 ticks, the second on the tenth.
		assertEquals(1, shots(host));
		host.tick(1);
		assertEquals(2, shots(host));
		host.tick(60);
		// The next 60 ticks hold six shots, at ticks 20, 30, 40, 50, 60 and 70, which makes 8 in
		// total.
		assertEquals(8, shots(host));
		assertEquals(8, host.level.entities().stream().filter(e -> e instanceof CsdsEntity).count());
		BlockState empty = host.level.m_8055_(BOX);
		// The eighth shot swaps the box for the empty box and keeps its facing.
		assertEquals(CreateTheAirWarsModBlocks.C_9EMPTYROCKETBOX.get(), empty.m_60734_());
		assertEquals(Direction.NORTH, empty.m_61143_(C9emptyrocketboxBlock.FACING));
		host.tick(30);
		// With power still on, the empty box fires nothing more.
		assertEquals(8, shots(host));
	}

	@Test
	void onlyARisingEdgeStartsTheLoopAndDroppingThePowerStopsIt() {
		Host host = Host.boot();
		// Power is already on when the box is placed, so placement is not counted as a rising
		// edge.
		host.level.setSignal(BOX, 15);
		place(host, CreateTheAirWarsModBlocks.C_9_ROCKETBOX.get(), 0);
		host.level.setSignal(BOX, 15); // a neighbour update with the power unchanged
		host.tick(20);
		assertEquals(0, shots(host));

		host.level.setSignal(BOX, 0);
		host.level.setSignal(BOX, 15);
		host.tick(10);
		// A 0 then 15 edge fires at once, and 10 ticks later fires again.
		assertEquals(2, shots(host));
		host.level.setSignal(BOX, 0);
		host.tick(30);
		assertEquals(2, shots(host));
		// Dropping the power ends the loop, leaving 8 - 2 = 6 rockets.
		assertEquals(6, host.level.m_8055_(BOX).m_61143_(C9ROCKETBOXBlock.AMMO));
		host.level.setSignal(BOX, 15);
		// A new rising edge fires immediately, with no wait from the earlier loop.
		assertEquals(3, shots(host));
	}

	@Test
	void theEmptyBoxTakesOneRocketPerUseAndTheEighthLoadsIt() {
		Host host = Host.boot();
		place(host, CreateTheAirWarsModBlocks.C_9EMPTYROCKETBOX.get(), 90); // looking west: faces east
		ItemStack other = host.hold(InteractionHand.MAIN_HAND, new ItemStack(CreateTheAirWarsModItems.SHELL.get()));
		// Any other item passes, leaving LEVEL at 0 and the stack size unchanged.
		assertEquals(InteractionResult.PASS, host.useOn(BOX, Direction.UP));
		assertEquals(0, host.level.m_8055_(BOX).m_61143_(C9emptyrocketboxBlock.LEVEL));
		assertEquals(1, other.m_41613_());

		ItemStack rockets = host.hold(InteractionHand.MAIN_HAND, new ItemStack(CreateTheAirWarsModBlocks.EFSSDFSDF.get(), 9));
		for (int i = 0; i < 6; i++)
			host.useOn(BOX, Direction.UP);
		assertEquals(6, host.level.m_8055_(BOX).m_61143_(C9emptyrocketboxBlock.LEVEL));
		// Six uses take six of the nine rockets, one each.
		assertEquals(3, rockets.m_41613_());
		// With the player's f_35937_ ability flag set, the next use raises LEVEL without taking a
		// rocket.
		host.player.m_150110_().f_35937_ = true;
		host.useOn(BOX, Direction.UP);
		assertEquals(7, host.level.m_8055_(BOX).m_61143_(C9emptyrocketboxBlock.LEVEL));
		assertEquals(3, rockets.m_41613_());

		host.level.setSignal(BOX, 15);
		// The eighth use happens while the box is powered.
		host.useOn(BOX, Direction.UP);
		BlockState loaded = host.level.m_8055_(BOX);
		assertEquals(CreateTheAirWarsModBlocks.C_9_ROCKETBOX.get(), loaded.m_60734_());
		assertEquals(Direction.EAST, loaded.m_61143_(C9ROCKETBOXBlock.FACING));
		// The loaded box keeps east, holds 7 rockets and has already fired once.
		assertEquals(7, loaded.m_61143_(C9ROCKETBOXBlock.AMMO));
		assertEquals(1, shots(host));
	}

	@Test
	void eachShotFromAShipPushesItBackAtTheBoxAfterThePhysicsStep() {
		Host host = Host.boot();
		// Ship turned 90° about Y: its +X (the box's facing) points to world -Z.
		var ship = host.ships.createShip(new AABBi(-8, 56, -8, 8, 72, 8),
				new ShipTransform(new Vector3d(100, 80, 100), new Vector3d(2, 60, 0), new Quaterniond().rotateY(Math.PI / 2)));
		place(host, CreateTheAirWarsModBlocks.C_9_ROCKETBOX.get(), 90);
		host.level.setSignal(BOX, 15);
		PhysShipImpl phys = host.ships.getPhysShip(ship);
		// No force exists before a tick, because recoil is applied after the physics step.
		assertTrue(phys.getForces().isEmpty());
		host.tick();
		assertEquals(1, phys.getForces().size());
		PhysShipImpl.AppliedForce force = phys.getForces().get(0);
		// The box faces world -Z, so the push of 480000 points along +Z.
		assertTrue(force.force().distance(new Vector3d(0, 0, 480000)) < 1e-6, force.force().toString());
		// The force acts at the box centre (0.5, 64.5, 0.5) minus the transform's (2, 60, 0),
		// giving (-1.5, 4.5, 0.5).
		assertEquals(new Vector3d(-1.5, 4.5, 0.5), force.pos());
		host.tick(10);
		// The second shot 10 ticks later adds a second force.
		assertEquals(2, phys.getForces().size());
	}

	@Test
	void aRocketHittingABlockExplodesAndScorchesTheDirtAroundIt() {
		Host host = Host.boot();
		BlockPos wall = new BlockPos(0, 64, -5);
		// The six kinds repeat by floorMod(x + z, 6) over a 9×9 patch at y 63.
		Block[] ground = { Blocks.f_50440_, Blocks.f_50493_, Blocks.f_50546_, Blocks.f_152549_, Blocks.f_50195_, Blocks.f_50069_ };
		for (int x = -4; x <= 4; x++)
			for (int z = -9; z <= -1; z++)
				host.level.m_7731_(new BlockPos(x, 63, z), ground[Math.floorMod(x + z, 6)].m_49966_(), 3);
		// The wall stands five blocks north of the box, in the rocket's path.
		host.level.m_7731_(wall, Blocks.f_50069_.m_49966_(), 3);
		place(host, CreateTheAirWarsModBlocks.C_9_ROCKETBOX.get(), 0);
		host.level.setSignal(BOX, 15);
		// One tick moves the rocket 6 along -Z, far enough to reach the wall at z -5.
		host.tick();

		assertFalse(host.level.entities().stream().anyMatch(e -> e instanceof CsdsEntity));
		// Power 3 at the wall's corner coordinates, with no exploding entity recorded.
		assertEquals(new Level.Explosion(null, 0, 64, -5, 3, Level.ExplosionInteraction.BLOCK), host.level.explosions.get(0));
		assertTrue(host.level.sounds.stream().anyMatch(s -> s.sound() == CreateTheAirWarsModSounds.VZRIVC_8.get() && s.z() == -4.5));
		assertTrue(host.level.particles.stream().anyMatch(p -> p.type() == CreateTheAirWarsModParticleTypes.EXLOSION.get() && p.z() == -5));
		assertEquals(Blocks.f_50069_, host.level.m_8055_(wall).m_60734_());
		for (int x = -4; x <= 4; x++)
			for (int z = -9; z <= -1; z++) {
				Block before = ground[Math.floorMod(x + z, 6)];
				// Changed only within 3 blocks horizontally of (0, -5), not stone, and not
				// directly under the wall. Example: (3, -5) gives 9 + 0 = 9, so inside, and
				// floorMod(-2, 6) = 4 picks f_50195_, which turns to f_50599_; (2, -3) is within
				// range but stone, so it stays.
				boolean inside = x * x + (z + 5) * (z + 5) <= 9 && before != Blocks.f_50069_ && !(x == 0 && z == -5);
				assertEquals(inside ? Blocks.f_50599_ : before, host.level.m_8055_(new BlockPos(x, 63, z)).m_60734_(), x + "," + z);
			}
	}
}
