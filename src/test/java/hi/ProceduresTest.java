/*
 * Calls the mod's procedures directly, as entity and item callbacks would, and checks their
 * effects on the host's server and client levels. The impact test runs each
 * KoghdaSnariadPopadaietVBlok procedure on a freshly booted host twice. The client-level call must
 * change nothing. The server-level call must record one explosion, one sound and a set particle
 * count and, when the radius is positive, turn the top soil of a disk to podzol; assertGround
 * checks one fixed block layout for both outcomes. Other tests cover the per-tick particle
 * procedures, particles becoming live on the client, the M24 shot's cooldown and stack use, and
 * the sonar effect.
 */
package hi;

import static org.junit.jupiter.api.Assertions.*;

import hi.entity.MachinegunShellEntity;
import hi.init.CreateTheAirWarsModEntities;
import hi.init.CreateTheAirWarsModItems;
import hi.init.CreateTheAirWarsModMobEffects;
import hi.init.CreateTheAirWarsModParticleTypes;
import hi.procedures.*;
import host.Host;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** The public procedures, called as their outside callers would. */
class ProceduresTest {
	/**
	 * The common shape of the impact procedures, so each can be given as a method reference in the
	 * table below.
	 */
	interface Procedure {
		void execute(LevelAccessor world, double x, double y, double z);
	}

	/**
	 * One row per impact: the procedure, the expected explosion power and interaction, the sound
	 * name under create_the_air_wars, the particle type and total count, and the podzol disk
	 * radius, where 0 means the ground is left alone.
	 */
	record Impact(Procedure procedure, float power, Level.ExplosionInteraction interaction, String sound, SimpleParticleType particle, int particles, int radius) {
	}

	/**
	 * Five soil spots at y 0, each at most 1.5 from the centre, paired by index with KINDS; every
	 * kind must turn to podzol under any positive radius.
	 */
	static final BlockPos[] SOIL = { new BlockPos(1, 0, 0), new BlockPos(0, 0, 1), new BlockPos(-1, 0, 0), new BlockPos(0, 0, -1), new BlockPos(1, 0, 1) };
	static final Block[] KINDS = { Blocks.f_50440_, Blocks.f_50493_, Blocks.f_50546_, Blocks.f_152549_, Blocks.f_50195_ };

	/**
	 * Five convertible kinds on top of columns inside the disk, stone on top of one, dirt under stone in the centre,
	 * and at the edge a sunken grass column (dirt below it) next to one just outside the circle.
	 */
	@Test
	void eachImpactExplodesSoundsPuffsAndTurnsTheTopSoilOfItsDiskToPodzolOnTheServerOnly() {
		Host.boot();
		Level.ExplosionInteraction block = Level.ExplosionInteraction.BLOCK;
		SimpleParticleType exlosion = CreateTheAirWarsModParticleTypes.EXLOSION.get();
		for (Impact impact : List.of(new Impact(AIM9ROCKETTRUEKoghdaSnariadPopadaietVBlokProcedure::execute, 10, block, "shellex3", exlosion, 8, 6),
				new Impact(C25KoghdaSnariadPopadaietVBlokProcedure::execute, 5, block, "explgrenade", exlosion, 6, 4),
				new Impact(C3ktrueKoghdaSnariadPopadaietVBlokProcedure::execute, 6, block, "shellexp1", exlosion, 6, 4),
				new Impact(CsdsKoghdaSnariadPopadaietVBlokProcedure::execute, 3, block, "vzrivc-8", exlosion, 4, 3),
				new Impact(GvrdcrcdKoghdaSnariadPopadaietVBlokProcedure::execute, 15, block, "fire_big_cannon", exlosion, 10, 7),
				new Impact(M24bultKoghdaSnariadPopadaietVBlokProcedure::execute, 4, Level.ExplosionInteraction.MOB, "shellex3", exlosion, 1, 0),
				new Impact(TomahawktrueKoghdaSnariadPopadaietVBlokProcedure::execute, 5, block, "shellexp2", exlosion, 6, 4),
				new Impact(Fab3000trueKoghdaSnariadPopadaietVBlokProcedure::execute, 120, block, "shellexp2", CreateTheAirWarsModParticleTypes.EXP.get(), 36, 80))) {
			// Each row boots its own host, so the explosions, sounds and particles of the previous
			// row do not add up.
			Host host = Host.boot();
			// edge is at least 3, which keeps the edge columns clear of the SOIL spots near the
			// centre: radius 6 gives 6, while the M24 row with radius 0 gives 3.
			int edge = Math.max(3, impact.radius());
			for (int i = 0; i < SOIL.length; i++)
				host.level.m_46597_(SOIL[i], KINDS[i].m_49966_());
			// Stone at -1,0,-1 lies inside the disk but is not a convertible kind, so it must stay
			// stone.
			host.level.m_46597_(new BlockPos(-1, 0, -1), Blocks.f_50069_.m_49966_());
			// Dirt at the centre is covered by stone, and it must stay dirt even though dirt
			// converts elsewhere, so only the top block of a column changes.
			host.level.m_46597_(new BlockPos(0, 0, 0), Blocks.f_50493_.m_49966_());
			host.level.m_46597_(new BlockPos(0, 1, 0), Blocks.f_50069_.m_49966_());
			// At the edge, grass at y -3 over dirt at y -4 is converted though it lies below the
			// hit height, while the grass at z 1 lies at distance over edge and must stay.
			host.level.m_46597_(new BlockPos(edge, -4, 0), Blocks.f_50493_.m_49966_());
			host.level.m_46597_(new BlockPos(edge, -3, 0), Blocks.f_50440_.m_49966_());
			host.level.m_46597_(new BlockPos(edge, -3, 1), Blocks.f_50440_.m_49966_());

			// The client-level call comes first and must record no explosion and leave the ground
			// as placed before the server call runs.
			impact.procedure().execute(host.clientLevel, 0.5, 1.5, 0.5);
			assertTrue(host.clientLevel.explosions.isEmpty());
			assertGround(host.clientLevel, edge, false);
			impact.procedure().execute(host.level, 0.5, 1.5, 0.5);
			String name = impact.sound();
			// The explosion has no source entity and is centred exactly on the hit point.
			assertEquals(List.of(new Level.Explosion(null, 0.5, 1.5, 0.5, impact.power(), impact.interaction())), host.level.explosions, name);
			assertEquals(List.of(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_the_air_wars", name))),
					host.level.sounds.stream().map(Level.Sound::sound).toList(), name);
			// Counts are summed over every record of the expected type, so one burst or several
			// smaller ones both pass.
			assertEquals(impact.particles(), host.level.particles.stream().filter(p -> p.type() == impact.particle()).mapToInt(Level.Particles::count).sum(), name);
			// radius > 0 is false only for the M24 row, whose ground must stay as placed.
			assertGround(host.level, edge, impact.radius() > 0);
		}
	}

	/**
	 * With converted true, every SOIL spot and the inside edge column must be podzol; the stone,
	 * the covered centre dirt, the dirt under the edge grass and the grass outside the circle must
	 * stay in every case.
	 */
	static void assertGround(Level level, int edge, boolean converted) {
		for (int i = 0; i < SOIL.length; i++)
			assertEquals(converted ? Blocks.f_50599_ : KINDS[i], level.m_8055_(SOIL[i]).m_60734_(), SOIL[i].toString());
		assertEquals(Blocks.f_50069_, level.m_8055_(new BlockPos(-1, 0, -1)).m_60734_());
		assertEquals(Blocks.f_50493_, level.m_8055_(new BlockPos(0, 0, 0)).m_60734_());
		assertEquals(converted ? Blocks.f_50599_ : Blocks.f_50440_, level.m_8055_(new BlockPos(edge, -3, 0)).m_60734_());
		assertEquals(Blocks.f_50493_, level.m_8055_(new BlockPos(edge, -4, 0)).m_60734_());
		assertEquals(Blocks.f_50440_, level.m_8055_(new BlockPos(edge, -3, 1)).m_60734_());
	}

	@Test
	void tickProceduresSpawnOnEvenGameTicksOnlyOnTheirSide() {
		Host host = Host.boot();
		// Four ticks, each calling both procedures on both levels; the server level must end with
		// two identical bursts of 20, so the server procedure spawns on two of the four ticks.
		for (int tick = 0; tick < 4; tick++) {
			for (Level level : List.of(host.level, host.clientLevel)) {
				C3ktrueKazhdyiTikPriPoliotieSnariadaProcedure.execute(level, 1, 2, 3);
				DsfsdsfPriObnovlieniiTikaProcedure.execute(level, 1, 2, 3);
			}
			host.tick();
		}
		assertEquals(List.of(new Level.Particles(ParticleTypes.f_123778_, 1, 2, 3, 20, 3, 3, 3, 1), new Level.Particles(ParticleTypes.f_123778_, 1, 2, 3, 20, 3, 3, 3, 1)),
				host.level.particles);
		// the client level also gets the server's particles
		List<Level.Particles> own = host.clientLevel.particles.stream().filter(p -> p.type() != ParticleTypes.f_123778_).toList();
		// Two SDF particles from the client procedure, again on two of the four ticks, at a height
		// close to the given y of 2.
		assertEquals(2, own.size());
		for (Level.Particles particle : own) {
			assertSame(CreateTheAirWarsModParticleTypes.SDF.get(), particle.type());
			assertEquals(2, particle.y(), 0.1);
		}
	}

	@Test
	void impactPuffsAndTheSdfTickBecomeLiveParticlesOfTheirTypeOnTheClient() {
		Host host = Host.boot();
		// Two impact procedures run on the server level and one tick procedure on the client
		// level; after one host tick the client's particle engine must hold 36 exp, 4 exlosion and
		// 1 sdf particle, counted by sprite name, which match the Fab3000 and Csds counts in the
		// impact table.
		Fab3000trueKoghdaSnariadPopadaietVBlokProcedure.execute(host.level, 0.5, 1.5, 0.5);
		CsdsKoghdaSnariadPopadaietVBlokProcedure.execute(host.level, 0.5, 1.5, 0.5);
		DsfsdsfPriObnovlieniiTikaProcedure.execute(host.clientLevel, 1, 2, 3);
		host.tick();
		assertEquals(Map.of("create_the_air_wars:exp", 36L, "create_the_air_wars:exlosion", 4L, "create_the_air_wars:sdf", 1L),
				Minecraft.m_91087_().f_91061_.particles().stream().collect(Collectors.groupingBy(p -> ((TextureSheetParticle) p).sprite().name(), Collectors.counting())));
	}

	@Test
	void m24ShotCoolsThePlayersItemAndUsesOne() {
		Host host = Host.boot();
		// A single shell held in the main hand: the shot puts a 60-tick cooldown on the shell item
		// and uses that last one, leaving the held stack empty.
		ItemStack last = host.hold(InteractionHand.MAIN_HAND, new ItemStack(CreateTheAirWarsModItems.SHELL.get(), 1));
		M24PriVystrielieSnariadomIzPriedmietaProcedure.execute(host.player, last);
		assertEquals(60, host.player.m_36335_().remaining(CreateTheAirWarsModItems.SHELL.get()));
		assertTrue(last.m_41619_());

		ItemStack stack = new ItemStack(CreateTheAirWarsModItems.SHELL.get(), 3);
		// With a shell entity as the shooter instead of a player, one item is still used, 3 down
		// to 2.
		M24PriVystrielieSnariadomIzPriedmietaProcedure.execute(new MachinegunShellEntity(CreateTheAirWarsModEntities.MACHINEGUN_SHELL.get(), host.level), stack);
		assertEquals(2, stack.m_41613_());
	}

	@Test
	void sonarGivesLocationOnTheServerOnly() {
		Host host = Host.boot();
		// Called for both players; only the server player gets the LOCATION effect, with its two
		// values checked as 200 and 10.
		SonarPriShchielchkiePKMPoBlokuProcedure.execute(host.player);
		SonarPriShchielchkiePKMPoBlokuProcedure.execute(host.clientPlayer);
		MobEffectInstance effect = host.player.m_21124_(CreateTheAirWarsModMobEffects.LOCATION.get());
		assertEquals(200, effect.m_19557_());
		assertEquals(10, effect.m_19564_());
		assertFalse(host.clientPlayer.m_21023_(CreateTheAirWarsModMobEffects.LOCATION.get()));
	}
}
