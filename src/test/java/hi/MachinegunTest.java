/*
 * Exercises the machinegun's shell entity, loop sound and smoke particle against the test host.
 * fire turns the player to yaw -90 and shoots a shell, and tickUntilRemoved advances the world up
 * to 40 ticks until the shell is gone, failing if it survives; both shell tests build on these two
 * helpers. The sound test calls MachinegunClientSound.tick by hand alongside host ticks and reads
 * the sound manager's played and playing lists. It then spawns a smoke particle and reads its size
 * and alpha through reflection as ticks pass.
 */
package hi;

import static org.junit.jupiter.api.Assertions.*;

import hi.client.sound.MachinegunClientSound;
import hi.client.sound.MachinegunLoopSound;
import hi.entity.MachinegunShellEntity;
import hi.init.CreateTheAirWarsModParticleTypes;
import hi.init.CreateTheAirWarsModSounds;
import host.Host;
import java.lang.reflect.Field;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** The machinegun's shell, loop sound and smoke. */
class MachinegunTest {
	static MachinegunShellEntity fire(Host host) {
		// Yaw -90 points the shot along +x, which puts the wall at x 30 on its path and the
		// bystander at x 12 beside it.
		host.player.m_146922_(-90);
		// The first-tick check below implies a starting x speed of 3 for these arguments.
		return MachinegunShellEntity.shoot(host.level, host.player, host.level.f_46441_, 1.5F, 2, 0);
	}

	static void tickUntilRemoved(Host host, MachinegunShellEntity shell) {
		// The 40-tick cap stops a shell that never hits from hanging the test; the assert after
		// the loop then fails.
		for (int tick = 0; tick < 40 && !shell.m_213877_(); tick++)
			host.tick();
		assertTrue(shell.m_213877_());
	}

	@Test
	void shellFliesWithDragWhistlesPastOncePuffsAtTheWallAndIsRemoved() {
		Host host = Host.boot();
		// The bystander is added straight to the level's player list at x 12, z 2, beside the
		// flight line, and the passby sound must play at its position.
		ServerPlayer bystander = new ServerPlayer(host.server, host.level);
		bystander.m_6034_(12, 0, 2);
		host.level.m_6907_().add(bystander);
		// A stone column from y -2 to 4 at x 30 forms the wall the shell hits.
		for (int y = -2; y <= 4; y++)
			host.level.m_46597_(new BlockPos(30, y, 0), Blocks.f_50069_.m_49966_());
		MachinegunShellEntity shell = fire(host);
		assertTrue(host.level.entities().contains(shell));
		host.tick();
		// The arrow's own 0.99 inertia, then the shell's 0.99 drag and 0.01 fall.
		Vec3 motion = shell.m_20184_();
		// Worked: 3 times 0.99 is 2.97, and times 0.99 again is 2.9403 along x, while y is only
		// the -0.01 fall because the shot starts level.
		assertEquals(3 * 0.99 * 0.99, motion.f_82479_, 1e-6);
		assertEquals(-0.01, motion.f_82480_, 1e-9);
		tickUntilRemoved(host, shell);
		List<Level.Sound> passby = host.level.sounds.stream().filter(s -> s.sound() == CreateTheAirWarsModSounds.BULLET_PASSBY.get()).toList();
		// Exactly one passby, even though the shell stays near the bystander for more than one
		// tick.
		assertEquals(1, passby.size());
		assertEquals(12, passby.get(0).x());
		assertEquals(2, passby.get(0).z());
		// The smoke must be the first particle record: six puffs at the wall's x.
		Level.Particles smoke = host.level.particles.get(0);
		assertSame(CreateTheAirWarsModParticleTypes.MACHINEGUN_SMOKE.get(), smoke.type());
		assertEquals(6, smoke.count());
		assertEquals(30, (int) smoke.x());
	}

	@Test
	void shellSometimesBreaksABreakableBlockButNeverOneWithNegativeHardness() {
		Host host = Host.boot();
		BlockPos pos = new BlockPos(4, 1, 0);
		// Stone and a block with hardness -1 are each shot 40 times, and the block is placed again
		// before every shot because a broken one leaves air.
		for (Block block : List.of(Blocks.f_50069_, new Block(BlockBehaviour.Properties.m_284310_().m_60978_(-1)))) {
			int broken = 0;
			for (int shot = 0; shot < 40; shot++) {
				host.level.m_46597_(pos, block.m_49966_());
				tickUntilRemoved(host, fire(host));
				if (host.level.m_8055_(pos).m_60795_())
					broken++;
			}
			// Breaking is random: stone must break at least once and survive at least once in 40
			// shots, while the negative-hardness block must never break.
			if (block == Blocks.f_50069_)
				assertTrue(broken > 0 && broken < 40, "broken " + broken);
			else
				assertEquals(0, broken);
		}
	}

	@Test
	void loopSoundFollowsThePowerAndTheBlockAndSmokeGrowsAndFades() throws Exception {
		Host host = Host.boot();
		BlockPos gun = new BlockPos(0, 1, 0);
		SoundManager sounds = Minecraft.m_91087_().m_91106_();
		host.level.m_46597_(gun, Blocks.f_50069_.m_49966_());
		// Power 15 is set before the first client tick; over three ticks the loop sound must start
		// exactly once, not once per tick.
		host.level.setSignal(gun, 15);
		for (int tick = 0; tick < 3; tick++) {
			MachinegunClientSound.tick(host.clientLevel, gun);
			host.tick();
		}
		assertEquals(1, sounds.played.size());
		assertTrue(sounds.played.get(0) instanceof MachinegunLoopSound loop && sounds.playing().contains(loop));
		assertEquals(CreateTheAirWarsModSounds.GUN_12_7MM_LOOP.getId(), sounds.played.get(0).m_7904_());
		// Dropping the power to 0 stops the loop within the same client tick.
		host.level.setSignal(gun, 0);
		MachinegunClientSound.tick(host.clientLevel, gun);
		assertTrue(sounds.playing().isEmpty());
		// Still powered, but the block is broken: the loop ends on its next tick.
		host.level.setSignal(gun, 15);
		MachinegunClientSound.tick(host.clientLevel, gun);
		host.level.m_46961_(gun, false);
		host.tick();
		assertTrue(sounds.playing().isEmpty());

		// Spawned straight through the particle engine at y 2 with zero speed.
		Particle smoke = Minecraft.m_91087_().f_91061_.m_107370_(CreateTheAirWarsModParticleTypes.MACHINEGUN_SMOKE.get(), 0, 2, 0, 0, 0, 0);
		// Size and alpha are reached through reflection by their declared field names.
		Field size = TextureSheetParticle.class.getDeclaredField("f_107663_"), alpha = Particle.class.getDeclaredField("f_107230_");
		size.setAccessible(true);
		alpha.setAccessible(true);
		float base = size.getFloat(smoke);
		assertEquals(0.9F, alpha.getFloat(smoke));
		// After 100 ticks the size is 1.6 times its start and alpha has gone from 0.9 to 0.5;
		// after 200 it is 2.2 times and 0.1, which fits a steady 0.006 of the base size and 0.004
		// of alpha per tick.
		host.tick(100);
		assertEquals(base * 1.6F, size.getFloat(smoke), 1e-5);
		assertEquals(0.5F, alpha.getFloat(smoke), 1e-5);
		host.tick(100);
		assertEquals(base * 2.2F, size.getFloat(smoke), 1e-5);
		assertEquals(0.1F, alpha.getFloat(smoke), 1e-5);
		// One tick past 200 the particle is gone from the engine.
		host.tick();
		assertFalse(Minecraft.m_91087_().f_91061_.particles().contains(smoke));
	}
}
