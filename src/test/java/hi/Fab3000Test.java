/*
 * Tests the Fab3000 bomb block. A shared helper places the block high above the ground; one test
 * then powers it and follows the dropped bomb entity until it explodes, and the other checks that
 * a zero signal leaves the block alone. Explosions, sounds and particles are read from the Host
 * level's records.
 */
package hi;

import static org.junit.jupiter.api.Assertions.*;

import hi.block.Fab3000Block;
import hi.entity.Fab3000trueEntity;
import hi.init.CreateTheAirWarsModBlocks;
import hi.init.CreateTheAirWarsModParticleTypes;
import hi.init.CreateTheAirWarsModSounds;
import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Powering the Fab3000 block drops its bomb, which explodes where it lands. */
class Fab3000Test {
	/**
	 * At y 130 the bomb has more than 60 blocks to fall before the ground at y 63.
	 */
	static final BlockPos BOMB = new BlockPos(0, 130, 0);

	/** The player, looking north, places the block against the north face of a stone block south of BOMB. */
	static Host placeTheBombBlock() {
		Host host = Host.boot();
		host.level.m_7731_(BOMB.m_121945_(Direction.SOUTH), Blocks.f_50069_.m_49966_(), 3);
		// Yaw 180 faces north, so the click on the stone's north face sets FACING to SOUTH.
		host.player.m_146922_(180);
		host.hold(InteractionHand.MAIN_HAND, new ItemStack(CreateTheAirWarsModBlocks.FAB_3000.get()));
		host.useOn(BOMB.m_121945_(Direction.SOUTH), Direction.NORTH);
		assertEquals(Direction.SOUTH, host.level.m_8055_(BOMB).m_61143_(Fab3000Block.FACING));
		return host;
	}

	@Test
	void poweringTheBlockDropsTheBombWhichExplodesWhereItLands() {
		Host host = placeTheBombBlock();
		// The ground blocks sit under the bomb, 80 east, 80 north, and at (57, 57), about 80.6
		// away.
		BlockPos[] ground = { new BlockPos(0, 63, 0), new BlockPos(80, 63, 0), new BlockPos(0, 63, -80), new BlockPos(57, 63, 57) };
		Block[] kinds = { Blocks.f_50440_, Blocks.f_50493_, Blocks.f_50195_, Blocks.f_50440_ };
		for (int i = 0; i < ground.length; i++)
			host.level.m_7731_(ground[i], kinds[i].m_49966_(), 3);

		host.level.setSignal(BOMB, 15);
		// Powering removes the block at once and adds the bomb entity at y 130.
		assertTrue(host.level.m_8055_(BOMB).m_60795_());
		Fab3000trueEntity bomb = (Fab3000trueEntity) host.level.entities().get(host.level.entities().size() - 1);
		assertEquals(130, bomb.m_20186_());
		host.tick(20);
		assertTrue(bomb.m_20186_() < 120 && !bomb.m_213877_(), "falling at " + bomb.m_20186_());
		// After 20 ticks the bomb has fallen below 120 and has not yet exploded.
		assertTrue(host.level.explosions.isEmpty());
		host.tick(100);

		assertTrue(bomb.m_213877_());
		// The explosion happens at ground level under the drop point, with power 120.
		assertEquals(new Level.Explosion(null, 0, 63, 0, 120, Level.ExplosionInteraction.BLOCK), host.level.explosions.get(0));
		assertTrue(host.level.sounds.stream().anyMatch(s -> s.sound() == CreateTheAirWarsModSounds.SHELLEXP2.get() && s.y() == 63.5));
		assertEquals(12, host.level.particles.stream().filter(p -> p.type() == CreateTheAirWarsModParticleTypes.EXP.get() && p.y() == 63).count());
		for (int i = 0; i < 3; i++)
			assertEquals(Blocks.f_50599_, host.level.m_8055_(ground[i]).m_60734_(), ground[i].toString());
		// Distances 0, 80 and 80 all turn to f_50599_, while the same kind at about 80.6 stays, so
		// the reach ends between 80 and 80.6.
		assertEquals(Blocks.f_50440_, host.level.m_8055_(ground[3]).m_60734_());
	}

	@Test
	void anUnpoweredNeighbourUpdateDoesNothing() {
		Host host = placeTheBombBlock();
		// A zero signal still triggers the neighbour update, but leaves the block in place and
		// drops no bomb.
		host.level.setSignal(BOMB, 0);
		host.tick();
		assertEquals(CreateTheAirWarsModBlocks.FAB_3000.get(), host.level.m_8055_(BOMB).m_60734_());
		assertFalse(host.level.entities().stream().anyMatch(e -> e instanceof Fab3000trueEntity));
	}
}
