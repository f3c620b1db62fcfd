/*
 * Checks that every block outside the minecraft namespace has an item under the same id, and that
 * both ponder plugins register exactly the expected storyboards and tags. Each storyboard is
 * checked by running its program into a fresh SceneBuilder, which records the title, texts, block
 * changes and idle ticks. The second test places a TankBlock whose Tank entity offers a fluid
 * handler only on the side held in acceptedSide when the entity was built, then uses the amalgam
 * bucket on it and on plain stone. Tank reads acceptedSide at construction, so the field must be
 * set before each placement.
 */
package hi;

import static org.junit.jupiter.api.Assertions.*;

import hi.init.CreateTheAirWarsModBlocks;
import hi.init.CreateTheAirWarsModFluids;
import hi.init.CreateTheAirWarsModItems;
import host.Host;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper.StoryBoardEntry;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Items of both packages, the amalgam bucket, and both ponder plugins' storyboards and tags. */
class ItemsPonderTest {
	@Test
	void blocksHaveTheirItemsAndEveryStoryboardRunsToItsEnd() {
		Host.boot();
		ForgeRegistries.BLOCKS.getValues().forEach(block -> {
			ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
			// Vanilla blocks are skipped; every other block's item must be registered under the
			// block's own id, and assertEquals reports both ids when they differ.
			if (!id.m_135827_().equals("minecraft")) assertEquals(id, ForgeRegistries.ITEMS.getKey(block.m_5456_()));
		});

		// Plugin mod ids are sorted before comparing, so registration order does not matter but a
		// missing or extra plugin does.
		assertEquals(List.of("create_the_air_wars", "createairwork"), PonderIndex.PLUGINS.stream().map(p -> p.getModId()).sorted().toList());
		// The five rocket items share this one list of four storyboards, each written as schematic
		// then title id.
		List<String> rocket = List.of("intro:rocket_common", "setup:rocket_setup", "ammo:rocket_ammo", "firing:rocket_firing");
		Map<String, List<String>> expected = Map.of("createairwork:navigator", List.of("navigator:navigator"),
				"create_the_air_wars:target_gunnergadget", List.of("item/target_gunnergadget:target_gunnergadget", "item/target_gunnergadget_targeting:target_gunnergadget_targeting"),
				"create_the_air_wars:c_3k", rocket, "create_the_air_wars:c_9_rocketbox", rocket, "create_the_air_wars:nine_k_119m", rocket,
				"create_the_air_wars:rim_7", rocket, "create_the_air_wars:tomahawk", rocket);
		// The key sets must match exactly, so a storyboard registered for any item outside this
		// map fails here.
		assertEquals(expected.keySet(), PonderIndex.STORYBOARDS.keySet().stream().map(Object::toString).collect(Collectors.toSet()));
		// Every entry is actually run, not just listed: a program that throws fails the test, and
		// the order within each item's list is checked.
		PonderIndex.STORYBOARDS.forEach((key, entries) -> assertEquals(expected.get(key.toString()),
				entries.stream().map(entry -> entry.schematic() + ":" + run(entry).titleId).toList()));

		// Index 0 is the navigator's only storyboard; finished must be set once its program has
		// run to the end.
		SceneBuilder navigator = run(PonderIndex.STORYBOARDS.get(new ResourceLocation("createairwork", "navigator")).get(0));
		assertEquals("Using the Navigator", navigator.titleText);
		assertEquals(6, navigator.texts.size());
		assertEquals("The Navigator is the autopilot control center for your ship", navigator.texts.get(0).text);
		assertEquals("The Navigator must be placed on a VS2 ship to function", navigator.texts.get(5).text);
		assertEquals(500, navigator.idleTicks);
		assertTrue(navigator.finished);

		// Index 2 in the rocket list is the ammo scene, by the order asserted above; here the
		// rim_7 copy is run.
		SceneBuilder ammo = run(PonderIndex.STORYBOARDS.get(new ResourceLocation("create_the_air_wars", "rim_7")).get(2));
		assertEquals(List.of("Полная коробка готова к запуску", "Пустая коробка требует перезарядки", "После пополнения снова готова"),
				ammo.texts.stream().map(text -> text.text).toList());
		// All three block changes hit the same centre position, going full box, empty box, full
		// box, one per text.
		BlockPos center = new BlockPos(2, 1, 2);
		BlockState full = CreateTheAirWarsModBlocks.C_9_ROCKETBOX.get().m_49966_(), empty = CreateTheAirWarsModBlocks.C_9EMPTYROCKETBOX.get().m_49966_();
		assertEquals(List.of(Map.entry(center, full), Map.entry(center, empty), Map.entry(center, full)), ammo.blocksSet);
		assertEquals(210, ammo.idleTicks);

		// Tag ids are compared in the order the index yields them, not sorted.
		assertEquals(List.of("create_the_air_wars:rockets", "create_the_air_wars:target_gunnergadget"), PonderIndex.TAGS.keySet().stream().map(Object::toString).toList());
		// The rockets tag is compared by path only, alphabetical here, while the gadget tag is
		// compared as full ids.
		assertEquals(List.of("c_3k", "c_9_rocketbox", "nine_k_119m", "rim_7", "tomahawk"),
				PonderIndex.TAG_ITEMS.get(new ResourceLocation("create_the_air_wars", "rockets")).stream().map(ResourceLocation::m_135815_).toList());
		assertEquals(List.of(new ResourceLocation("create_the_air_wars", "target_gunnergadget")),
				PonderIndex.TAG_ITEMS.get(new ResourceLocation("create_the_air_wars", "target_gunnergadget")));
	}

	/**
	 * A fresh SceneBuilder on each call keeps scenes from sharing recorded texts or blocks, so one
	 * entry can be run several times, as the test above does.
	 */
	private static SceneBuilder run(StoryBoardEntry entry) {
		SceneBuilder scene = new SceneBuilder();
		entry.storyBoard().program(scene, new SceneBuildingUtil());
		return scene;
	}

	/** The side a test tank's fluid handler answers to; set before the tank is placed. */
	static Direction acceptedSide;

	/**
	 * The side is copied from acceptedSide once, in the field initializer, so changing the static
	 * later does not affect tanks already built.
	 */
	static class Tank extends BlockEntity {
		final Direction side = acceptedSide;
		/**
		 * Stays null until a fill with EXECUTE; a simulated fill reports the amount without
		 * storing it.
		 */
		FluidStack filled;

		Tank(BlockPos pos, BlockState state) { super(null, pos, state); }

		@Override
		@SuppressWarnings("unchecked")
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// A new handler is built on each call; it takes the whole stack, returning its full
			// amount, and stores the stack only when the action is EXECUTE.
			IFluidHandler handler = (stack, action) -> {
				if (action == IFluidHandler.FluidAction.EXECUTE) filled = stack;
				return stack.amount();
			};
			// Only the fluid handler is offered, and only when the asked side equals the captured
			// one; a null captured side matches only a null query, which is how the second pass
			// tests the sideless fallback.
			return cap == ForgeCapabilities.FLUID_HANDLER && side == this.side ? LazyOptional.of(() -> (T) handler) : LazyOptional.empty();
		}
	}

	@Test
	void amalgamBucketFillsThroughTheFaceThenWithoutASideElseFallsBack() {
		Host host = Host.boot();
		Block tankBlock = new TankBlock();
		// First pass: the tank answers only on UP, the clicked face; second pass: it answers only
		// to a null side, so the bucket must try the face and then ask without a side.
		for (Direction side : new Direction[] { Direction.UP, null }) {
			acceptedSide = side;
			// Different z for each pass puts a new block entity in place, built after acceptedSide
			// has changed.
			BlockPos pos = new BlockPos(0, 64, side == null ? 1 : 0);
			host.level.m_46597_(pos, tankBlock.m_49966_());
			host.hold(InteractionHand.MAIN_HAND, new ItemStack(CreateTheAirWarsModItems.AMALGAM_BUCKET.get()));
			assertEquals(InteractionResult.SUCCESS, host.useOn(pos, Direction.UP));
			// A full 1000 of the amalgam fluid must reach the tank through an EXECUTE call.
			assertEquals(new FluidStack(CreateTheAirWarsModFluids.AMALGAM_BUCKET.get(), 1000), ((Tank) host.level.m_7702_(pos)).filled);
			// After a successful fill the held item is swapped, which is checked by item identity.
			assertSame(Items.f_42446_, host.player.m_21205_().m_41720_());
		}

		// Stone has no block entity and so no fluid handler: the use must PASS and leave the very
		// same held stack in hand.
		BlockPos stone = new BlockPos(0, 64, 2);
		host.level.m_46597_(stone, Blocks.f_50069_.m_49966_());
		ItemStack bucket = host.hold(InteractionHand.MAIN_HAND, new ItemStack(CreateTheAirWarsModItems.AMALGAM_BUCKET.get()));
		assertEquals(InteractionResult.PASS, host.useOn(stone, Direction.UP));
		assertSame(bucket, host.player.m_21205_());
	}

	/**
	 * Builds a Tank for every placement, so each placement in the loop gets a new entity carrying
	 * the current acceptedSide.
	 */
	static class TankBlock extends Block implements EntityBlock {
		TankBlock() { super(BlockBehaviour.Properties.m_284310_()); }

		@Override
		public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new Tank(pos, state); }
	}
}
