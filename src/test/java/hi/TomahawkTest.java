/*
 * Covers the target gadget, the TOMAHAWK launcher block and the TomahawkbultEntity missile on the
 * test host. placeLauncher puts a launcher on stone by using the item on its top face. aim opens
 * the gadget's FdgddScreen with a use in the air, types X and Z into its first two boxes and
 * presses its button, and missile finds the launched entity. A gadget is bound by using it on a
 * launcher, after which aiming writes the target into the gadget's tag and, when the bound spot in
 * the same dimension still holds a launcher, into that launcher as well. The flight tests build
 * missiles directly and fly them over laid-out terrain, checking cruise height, the strike and the
 * chunk tickets.
 */
package hi;

import static org.junit.jupiter.api.Assertions.*;

import hi.block.entity.TomahawkBlockEntity;
import hi.client.gui.FdgddScreen;
import hi.entity.TomahawkbultEntity;
import hi.init.CreateTheAirWarsModEntities;
import hi.init.CreateTheAirWarsModItems;
import hi.init.CreateTheAirWarsModParticleTypes;
import hi.init.CreateTheAirWarsModSounds;
import host.Host;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerChunkCache.Ticket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.joml.Quaterniond;
import org.joml.Vector3d;
import org.joml.primitives.AABBi;
import org.junit.jupiter.api.Test;
import org.valkyrienskies.core.api.ships.ServerShip;
import org.valkyrienskies.core.api.ships.properties.ShipTransform;

/** The target gadget, the TOMAHAWK launcher and its guided missile. */
class TomahawkTest {
	private static final InteractionHand MAIN = InteractionHand.MAIN_HAND, OFF = InteractionHand.OFF_HAND;

	/** Places a launcher on a stone block at pos (the player faces south, so it faces north). */
	private static BlockPos placeLauncher(Host h, BlockPos ground) {
		h.level.m_7731_(ground, Blocks.f_50069_.m_49966_(), 3);
		h.hold(MAIN, new ItemStack(CreateTheAirWarsModItems.TOMAHAWK.get()));
		h.useOn(ground, Direction.UP);
		// The launcher lands on the block above the stone, which is the position returned.
		return ground.m_7494_();
	}

	/** Uses the held gadget in the air, types X and Z into the screen it opens and presses the button. */
	private static FdgddScreen aim(Host h, InteractionHand hand, String x, String z) {
		h.use(hand);
		FdgddScreen screen = (FdgddScreen) Minecraft.m_91087_().f_91080_;
		EditBox boxX = (EditBox) screen.children().get(0), boxZ = (EditBox) screen.children().get(1);
		boxX.m_93692_(true);
		x.chars().forEach(c -> boxX.m_5534_((char) c, 0));
		boxZ.m_93692_(true);
		z.chars().forEach(c -> boxZ.m_5534_((char) c, 0));
		((Button) screen.children().get(2)).m_5691_();
		return screen;
	}

	private static TomahawkbultEntity missile(Level level) {
		return (TomahawkbultEntity) level.entities().stream().filter(e -> e instanceof TomahawkbultEntity).findFirst().orElseThrow();
	}

	@Test
	void boundGadgetAimsLauncherAndPoweredLauncherFiresMissileCarryingTheTarget() {
		Host h = Host.boot();
		BlockPos launcher = placeLauncher(h, new BlockPos(100, 63, 100));
		// A ship whose bounds enclose the launcher, so the launch has a ship to push.
		ServerShip ship = h.ships.createShip(new AABBi(90, 60, 90, 110, 70, 110), new ShipTransform(new Vector3d(0, 80, 0), new Vector3d(100, 64, 100), new Quaterniond()));
		// Dirt at y 70 in the target column: only X and Z are typed, and the target's Y comes out
		// as 71, one above that top block.
		h.level.m_7731_(new BlockPos(100, 70, -300), Blocks.f_50493_.m_49966_(), 3);
		ItemStack gadget = h.hold(MAIN, new ItemStack(CreateTheAirWarsModItems.TARGET_GUNNERGADGET.get()));
		// Using the gadget on the launcher binds it, writing the launcher's position and dimension
		// into the tag.
		h.useOn(launcher, Direction.UP);
		aim(h, MAIN, "100", "-300");

		CompoundTag tag = gadget.m_41783_();
		// boundY is 64, the launcher's own position above the stone at 63.
		assertEquals(List.of(100, 64, 100, 100, 71, -300), List.of(tag.m_128451_("boundX"), tag.m_128451_("boundY"), tag.m_128451_("boundZ"),
				tag.m_128451_("targetX"), tag.m_128451_("targetY"), tag.m_128451_("targetZ")));
		assertEquals("minecraft:overworld", tag.m_128461_("boundDim"));
		TomahawkBlockEntity tube = (TomahawkBlockEntity) h.level.m_7702_(launcher);
		assertEquals(List.of(100, 71, -300), List.of(tube.getTargetX(), tube.getTargetY(), tube.getTargetZ()));

		// Power 15 fires at once: within this call the launcher block is gone and the missile
		// exists, before any tick.
		h.level.setSignal(launcher, 15);
		assertTrue(h.level.m_8055_(launcher).m_60795_());
		TomahawkbultEntity missile = missile(h.level);
		// The launcher faces north, so the missile starts with a z speed of about -6.
		assertEquals(-6, missile.m_20184_().f_82481_, 0.01);
		CompoundTag data = missile.getPersistentData();
		assertEquals(List.of(100.0, 71.0, -300.0), List.of(data.m_128459_("targetX"), data.m_128459_("targetY"), data.m_128459_("targetZ")));
		// The recoil force reaches the ship on the next tick.
		h.tick();
		// the ship is pushed back, opposite to the north-facing launch
		assertTrue(h.ships.getPhysShip(ship).getForces().get(0).force().z() > 0);
	}

	@Test
	void onlyALauncherBindsAndOnlyTheBoundLauncherInThisDimensionTakesAWholeNumberTarget() {
		Host h = Host.boot();
		BlockPos launcher = placeLauncher(h, new BlockPos(0, 63, 0));
		ItemStack gadget = h.hold(OFF, new ItemStack(CreateTheAirWarsModItems.TARGET_GUNNERGADGET.get()));
		// Using the gadget on stone leaves it with no tag at all, so nothing is bound.
		h.useOn(new BlockPos(0, 63, 0), Direction.UP, OFF);
		assertNull(gadget.m_41783_());
		h.useOn(launcher, Direction.UP, OFF);
		TomahawkBlockEntity tube = (TomahawkBlockEntity) h.level.m_7702_(launcher);

		// not a whole number: nothing is sent
		assertEquals(1, aim(h, OFF, "1.5", "7").m_6262_().hand);
		// Neither the stack nor the launcher gets a target from 1.5.
		assertFalse(gadget.m_41783_().m_128441_("targetX"));
		assertFalse(tube.hasTarget());

		// bound in another dimension: the stack takes the target, the launcher does not
		gadget.m_41783_().m_128359_("boundDim", "minecraft:the_nether");
		// The stack records X 5 but the launcher is left alone because boundDim no longer matches
		// this level.
		aim(h, OFF, "5", "7");
		assertEquals(5, gadget.m_41783_().m_128451_("targetX"));
		assertFalse(tube.hasTarget());

		// the bound spot holds a stone block now: no launcher there is changed
		gadget.m_41783_().m_128359_("boundDim", "minecraft:overworld");
		// With boundDim set back, the only difference is that the bound spot now holds stone; the
		// stack still stores 6.
		h.level.m_7731_(launcher, Blocks.f_50069_.m_49966_(), 3);
		aim(h, OFF, "6", "7");
		assertEquals(6, gadget.m_41783_().m_128451_("targetX"));
	}

	/** Ticks until the missile is past x, then gives its height. */
	private static double heightAt(Host h, TomahawkbultEntity missile, double x) {
		while (missile.m_20185_() < x) h.tick();
		return missile.m_20186_();
	}

	@Test
	void missileHolds22OverGroundAhead55OverTheTargetInside400AndStrikesTheTargetFromInside120() {
		Host h = Host.boot();
		// a floor along the flight line with its top at 1, a ridge topped at 41 over x 700..800, and grass around the target
		for (int x = -10; x < 1900; x++)
			h.level.m_7731_(new BlockPos(x, x >= 700 && x <= 800 ? 40 : 0, 0), Blocks.f_50069_.m_49966_(), 0);
		for (int x = 1390; x <= 1410; x++)
			for (int z = -10; z <= 10; z++)
				h.level.m_7731_(new BlockPos(x, 0, z), Blocks.f_50440_.m_49966_(), 0);
		// Starts at y 23, which is 22 above the floor top at 1, moving +x at 0.7 a tick toward a
		// target 1400 away on the grass.
		TomahawkbultEntity missile = new TomahawkbultEntity(CreateTheAirWarsModEntities.TOMAHAWKBULT.get(), 0.5, 23, 0.5, h.level);
		missile.m_20334_(0.7, 0, 0);
		missile.setTarget(1400, 1, 0);
		h.level.m_7967_(missile);

		// Worked heights: over the flat floor 1 + 22 = 23; over the ridge topped at 41, 41 + 22 =
		// 63 from x 700 to 800; at x 1270 the target is 130 away, inside 400, so the height is 1 +
		// 55 = 56.
		assertEquals(23, heightAt(h, missile, 200), 0.5);
		assertEquals(63, heightAt(h, missile, 700), 1);
		assertEquals(63, heightAt(h, missile, 800), 0.5);
		assertEquals(56, heightAt(h, missile, 1270), 0.5);
		// the client's copy flies with it
		assertEquals(0, missile.clientCopy.m_20182_().m_82554_(missile.m_20182_()), 1);
		// Up to 600 more ticks allow for the dive once inside 120 and for the hit.
		for (int t = 0; t < 600 && !missile.m_213877_(); t++)
			h.tick();
		assertTrue(missile.m_213877_());
		Level.Explosion blast = h.level.explosions.get(0);
		assertEquals(1400, blast.x(), 3);
		assertEquals(0, blast.z(), 3);
		// The strike turns the grass at the target to podzol, and afterwards no chunk ticket is
		// left.
		assertEquals(Blocks.f_50599_, h.level.m_8055_(new BlockPos(1400, 0, 0)).m_60734_());
		assertEquals(List.of(), h.level.m_7726_().tickets());
	}

	@Test
	void missileWithoutTargetAimsAheadMovesItsTicketAndOnHitExplodesAndReleasesIt() {
		Host h = Host.boot();
		for (int y = 100; y < 104; y++)
			h.level.m_7731_(new BlockPos(36, y, 8), Blocks.f_50069_.m_49966_(), 3);
		// After the hit the dirt at z 8 must be podzol and the grass beside it at z 9 must be
		// unchanged.
		h.level.m_7731_(new BlockPos(40, 90, 8), Blocks.f_50493_.m_49966_(), 3);
		h.level.m_7731_(new BlockPos(40, 90, 9), Blocks.f_50440_.m_49966_(), 3);
		TomahawkbultEntity missile = new TomahawkbultEntity(CreateTheAirWarsModEntities.TOMAHAWKBULT.get(), 31.5, 100.5, 8.5, h.level);
		missile.m_20334_(0.6, 0, 0);
		h.level.m_7967_(missile);

		h.tick();
		CompoundTag data = missile.getPersistentData();
		// With no target set, the first tick picks one ahead: x 31.5 + 320 = 351.5, y 100.5 + 20 =
		// 120.5, and z unchanged.
		assertEquals(List.of(351.5, 120.5, 8.5), List.of(data.m_128459_("targetX"), data.m_128459_("targetY"), data.m_128459_("targetZ")));
		// One ticket on chunk 1,0 at level 2 tied to block 31,100,8; x 31 is in chunk 1 because 31
		// / 16 rounds down to 1.
		assertEquals(List.of(new Ticket(net.minecraft.server.level.TicketType.f_9447_, new ChunkPos(1, 0), 2, new BlockPos(31, 100, 8))), h.level.m_7726_().tickets());
		// No SDF particle on the client after the first tick; one appears after the second.
		assertEquals(0, h.clientLevel.particles.size());
		h.tick();
		assertEquals(CreateTheAirWarsModParticleTypes.SDF.get(), h.clientLevel.particles.get(0).type());
		// After two ticks the missile is at about x 32.7, past 32, so its ticket has moved to
		// chunk 2,0.
		assertEquals(List.of(new ChunkPos(2, 0)), h.level.m_7726_().tickets().stream().map(Ticket::chunk).toList());

		// Ten more ticks reach the wall; on removal the ticket is released, and the impact matches
		// the TOMAHAWK row of ProceduresTest: power 5, shellexp2 and exlosion.
		h.tick(10);
		assertTrue(missile.m_213877_());
		assertEquals(List.of(), h.level.m_7726_().tickets());
		assertEquals(5f, h.level.explosions.get(0).power());
		assertEquals(CreateTheAirWarsModSounds.SHELLEXP2.get(), h.level.sounds.get(0).sound());
		assertEquals(CreateTheAirWarsModParticleTypes.EXLOSION.get(), h.level.particles.get(0).type());
		assertEquals(Blocks.f_50599_, h.level.m_8055_(new BlockPos(40, 90, 8)).m_60734_());
		assertEquals(Blocks.f_50440_, h.level.m_8055_(new BlockPos(40, 90, 9)).m_60734_());
	}
}
