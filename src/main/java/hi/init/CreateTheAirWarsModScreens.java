/*
 * Client-only setup for the mod. When Forge fires the client setup event, it pairs each of the
 * mod's four menu types with its screen constructor and installs a Ponder plugin. The plugin
 * builds Ponder keys from each item's Forge item registry name. It registers four shared rocket
 * storyboards under each of five rocket blocks and two storyboards for the target gadget. It also
 * creates two index tags that group those items.
 */
package hi.init;

import hi.client.gui.DfgdfgScreen;
import hi.client.gui.FdgddScreen;
import hi.client.gui.MgScreen;
import hi.client.gui.UfyScreen;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.createmod.ponder.api.registration.TagBuilder;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Being on the MOD bus with Dist.CLIENT means this class is only subscribed on the physical
 * client, so none of the screen or Ponder classes are touched on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "create_the_air_wars", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)

public class CreateTheAirWarsModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// Work queued with enqueueWork runs on the main thread after the parallel setup phase,
		// which keeps the screen-map writes and the plugin registration off the worker threads.
		event.enqueueWork(() -> {
			// The menu types come from CreateTheAirWarsModMenus suppliers, so that registry must
			// already be populated, which is the case by client setup.
			MenuScreens.m_96206_(CreateTheAirWarsModMenus.FDGDD.get(), FdgddScreen::new);
			MenuScreens.m_96206_(CreateTheAirWarsModMenus.DFGDFG.get(), DfgdfgScreen::new);
			MenuScreens.m_96206_(CreateTheAirWarsModMenus.UFY.get(), UfyScreen::new);
			MenuScreens.m_96206_(CreateTheAirWarsModMenus.MG.get(), MgScreen::new);

			PonderIndex.addPlugin(new CreateTheAirWarsPonderPlugin());
		});
	}

	/**
	 * Registered through PonderIndex.addPlugin above. The same Ponder registration helpers are
	 * passed into both registerScenes and registerTags, and both remap their keys the same way.
	 */
	static class CreateTheAirWarsPonderPlugin implements PonderPlugin {
		/**
		 * These ids are used twice: once to create each tag and again to add members to it, so
		 * both uses must stay identical.
		 */
		private static final ResourceLocation ROCKETS_TAG = new ResourceLocation("create_the_air_wars", "rockets");
		private static final ResourceLocation TARGET_GUNNER_TAG = new ResourceLocation("create_the_air_wars", "target_gunnergadget");

		@Override
		public String getModId() {
			return "create_the_air_wars";
		}

		@Override
		public void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
			// Wraps the helper so scenes can be keyed by block or item objects. Each ItemLike is
			// converted to its item, and that item's Forge registry name becomes the
			// ResourceLocation key.
			PonderSceneRegistrationHelper<ItemLike> scenes = helper.withKeyFunction(
					item -> ForgeRegistries.ITEMS.getKey(item.m_5456_())
			);

			// Five rocket blocks each get the same four storyboards, giving 20 scenes, plus the 2
			// gadget scenes below for 22 in total.
			registerRocketScenes(scenes, CreateTheAirWarsModBlocks.C_3K.get());
			registerRocketScenes(scenes, CreateTheAirWarsModBlocks.C_9_ROCKETBOX.get());
			registerRocketScenes(scenes, CreateTheAirWarsModBlocks.NINE_K_119M.get());
			registerRocketScenes(scenes, CreateTheAirWarsModBlocks.RIM_7.get());
			registerRocketScenes(scenes, CreateTheAirWarsModBlocks.TOMAHAWK.get());

			// Here the second argument is a schematic path under an "item/" folder, while the
			// rocket storyboards use bare names.
			scenes.addStoryBoard(CreateTheAirWarsModItems.TARGET_GUNNERGADGET.get(), "item/target_gunnergadget", CreateTheAirWarsPonderPlugin::targetGunnerGadgetIntro);
			scenes.addStoryBoard(CreateTheAirWarsModItems.TARGET_GUNNERGADGET.get(), "item/target_gunnergadget_targeting", CreateTheAirWarsPonderPlugin::targetGunnerGadgetTargeting);
		}

		@Override
		public void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper) {
			PonderTagRegistrationHelper<ItemLike> tags = helper.withKeyFunction(item -> ForgeRegistries.ITEMS.getKey(item.m_5456_()));

			// The two true flags on item() concern how the icon item is shown, and addToIndex
			// lists the tag in the Ponder index. register() must run on the builder, or the tag is
			// never created.
			TagBuilder rockets = tags.registerTag(ROCKETS_TAG)
					.title("Ракеты")
					.description("Общее руководство по ракетам")
					.item(CreateTheAirWarsModBlocks.TOMAHAWK.get(), true, true)
					.addToIndex();
			rockets.register();

			TagBuilder gadget = tags.registerTag(TARGET_GUNNER_TAG)
					.title("Настройщик")
					.description("Настройка цели для ракет")
					.item(CreateTheAirWarsModItems.TARGET_GUNNERGADGET.get(), true, true)
					.addToIndex();
			gadget.register();

			// Tomahawk is both the tag's icon and one of its five members.
			tags.addToTag(ROCKETS_TAG)
					.add(CreateTheAirWarsModBlocks.C_3K.get())
					.add(CreateTheAirWarsModBlocks.C_9_ROCKETBOX.get())
					.add(CreateTheAirWarsModBlocks.NINE_K_119M.get())
					.add(CreateTheAirWarsModBlocks.RIM_7.get())
					.add(CreateTheAirWarsModBlocks.TOMAHAWK.get());

			tags.addToTag(TARGET_GUNNER_TAG)
					.add(CreateTheAirWarsModItems.TARGET_GUNNERGADGET.get());
		}

		/**
		 * Each rocket item gets these four schematic names and builder methods in this order, so
		 * every rocket shows identical scenes. Every builder places C_9_ROCKETBOX states whichever
		 * rocket item opened the scene.
		 */
		private static void registerRocketScenes(PonderSceneRegistrationHelper<ItemLike> scenes, ItemLike item) {
			scenes.addStoryBoard(item, "intro", CreateTheAirWarsPonderPlugin::rocketCommon);
			scenes.addStoryBoard(item, "setup", CreateTheAirWarsPonderPlugin::rocketSetup);
			scenes.addStoryBoard(item, "ammo", CreateTheAirWarsPonderPlugin::rocketAmmo);
			scenes.addStoryBoard(item, "firing", CreateTheAirWarsPonderPlugin::rocketFiring);
		}

		/**
		 * Unlike the other scenes, this one reveals a 5×4×5 region from the schematic (0..4, 0..3,
		 * 0..4) and shows no base plate. Every label points at the top of block (2,2,2).
		 */
		private static void rocketCommon(SceneBuilder scene, SceneBuildingUtil util) {
			scene.title("rocket_common", "Полигон");
			// Idles add up to 10+70+70+70+40 = 260 ticks. Each text lasts 60 ticks, and a
			// following 70-tick idle leaves a 10-tick gap before the next one.
			scene.idle(10);
			scene.world().showSection(util.select().fromTo(0, 0, 0, 4, 3, 4), Direction.DOWN);
			scene.overlay().showText(60)
					.text("Это полигон для тестов ракет")
					.pointAt(util.vector().topOf(util.grid().at(2, 2, 2)))
					.placeNearTarget();
			scene.idle(70);
			scene.overlay().showText(60)
					.text("Пусковая уже установлена на полигоне")
					.pointAt(util.vector().topOf(util.grid().at(2, 2, 2)))
					.placeNearTarget();
			scene.idle(70);
			scene.overlay().showText(60)
					.text("Диалоги привязаны к реальному блоку")
					.pointAt(util.vector().topOf(util.grid().at(2, 2, 2)))
					.placeNearTarget();
			scene.idle(70);
			scene.overlay().showText(60)
					.text("Запуск происходит отсюда")
					.pointAt(util.vector().topOf(util.grid().at(2, 2, 2)))
					.placeNearTarget();
			scene.idle(40);
		}

		private static void rocketSetup(SceneBuilder scene, SceneBuildingUtil util) {
			scene.title("rocket_setup", "Размещение");
			// The plate is 7 wide here, versus 5 in the ammo, firing and targeting scenes, so that
			// launchers at (2,1,2) and (4,1,4) both fit.
			scene.configureBasePlate(0, 0, 7);
			scene.showBasePlate();
			scene.idle(20);
			BlockPos first = util.grid().at(2, 1, 2);
			BlockPos second = util.grid().at(4, 1, 4);
			scene.world().setBlock(first, CreateTheAirWarsModBlocks.C_9_ROCKETBOX.get().m_49966_(), false);
			scene.world().setBlock(second, CreateTheAirWarsModBlocks.C_9_ROCKETBOX.get().m_49966_(), false);
			// The 3×1×3 selection from (2,1,2) to (4,1,4) covers both launchers as opposite
			// corners and reveals them in one drop animation.
			scene.world().showSection(util.select().fromTo(2, 1, 2, 4, 1, 4), Direction.DOWN);
			scene.overlay().showText(60)
					.text("Можно ставить несколько пусковых рядом")
					.pointAt(util.vector().topOf(first))
					.placeNearTarget();
			scene.idle(60);
			scene.overlay().showText(60)
					.text("Разворачивай их в сторону цели")
					.pointAt(util.vector().topOf(second))
					.placeNearTarget();
			scene.idle(60);
		}

		/**
		 * Swaps one block between the full and empty box states to show the reload cycle: full,
		 * then empty, then full again.
		 */
		private static void rocketAmmo(SceneBuilder scene, SceneBuildingUtil util) {
			scene.title("rocket_ammo", "Боезапас");
			scene.configureBasePlate(0, 0, 5);
			scene.showBasePlate();
			scene.idle(20);
			BlockPos center = util.grid().at(2, 1, 2);
			scene.world().setBlock(center, CreateTheAirWarsModBlocks.C_9_ROCKETBOX.get().m_49966_(), false);
			// A single-block selection, so only the launcher at the centre is revealed.
			scene.world().showSection(util.select().fromTo(2, 1, 2, 2, 1, 2), Direction.DOWN);
			scene.overlay().showText(60)
					.text("Полная коробка готова к запуску")
					.pointAt(util.vector().topOf(center))
					.placeNearTarget();
			scene.idle(70);
			// The first placement passes false, while this swap and the one below pass true.
			scene.world().setBlock(center, CreateTheAirWarsModBlocks.C_9EMPTYROCKETBOX.get().m_49966_(), true);
			scene.overlay().showText(60)
					.text("Пустая коробка требует перезарядки")
					.pointAt(util.vector().topOf(center))
					.placeNearTarget();
			scene.idle(70);
			scene.world().setBlock(center, CreateTheAirWarsModBlocks.C_9_ROCKETBOX.get().m_49966_(), true);
			scene.overlay().showText(60)
					.text("После пополнения снова готова")
					.pointAt(util.vector().topOf(center))
					.placeNearTarget();
			scene.idle(50);
		}

		/**
		 * Shows the firing result as the full box turning into C_9EMPTYROCKETBOX.
		 */
		private static void rocketFiring(SceneBuilder scene, SceneBuildingUtil util) {
			scene.title("rocket_firing", "Запуск");
			scene.configureBasePlate(0, 0, 5);
			scene.showBasePlate();
			scene.idle(20);
			BlockPos center = util.grid().at(2, 1, 2);
			scene.world().setBlock(center, CreateTheAirWarsModBlocks.C_9_ROCKETBOX.get().m_49966_(), false);
			scene.world().showSection(util.select().fromTo(2, 1, 2, 2, 1, 2), Direction.DOWN);
			scene.overlay().showText(60)
					.text("Сигнал редстоуна запускает ракету")
					.pointAt(util.vector().topOf(center))
					.placeNearTarget();
			scene.idle(70);
			scene.world().setBlock(center, CreateTheAirWarsModBlocks.C_9EMPTYROCKETBOX.get().m_49966_(), true);
			scene.overlay().showText(60)
					.text("После запуска коробка становится пустой")
					.pointAt(util.vector().topOf(center))
					.placeNearTarget();
			scene.idle(60);
		}

		/**
		 * No configureBasePlate call precedes showBasePlate here, so this scene uses whatever
		 * plate setup Ponder applies by default.
		 */
		private static void targetGunnerGadgetIntro(SceneBuilder scene, SceneBuildingUtil util) {
			scene.title("target_gunnergadget", "Настройщик");
			scene.showBasePlate();
			scene.idle(20);
			BlockPos launcher = util.grid().at(2, 1, 2);
			scene.world().setBlock(launcher, CreateTheAirWarsModBlocks.C_9_ROCKETBOX.get().m_49966_(), false);
			scene.world().showSection(util.select().fromTo(2, 1, 2, 2, 1, 2), Direction.DOWN);
			scene.overlay().showText(60)
					.text("Настройщик задаёт цель для ракеты")
					.pointAt(util.vector().topOf(launcher))
					.placeNearTarget();
			scene.idle(70);
			scene.overlay().showText(60)
					.text("Используй его рядом с пусковой")
					.pointAt(util.vector().topOf(launcher))
					.placeNearTarget();
			scene.idle(60);
		}

		/**
		 * Sets the launcher and the target three blocks apart on the same row (x 1 and 4, z 2).
		 * The first label points at the target and the second at the launcher.
		 */
		private static void targetGunnerGadgetTargeting(SceneBuilder scene, SceneBuildingUtil util) {
			scene.title("target_gunnergadget_targeting", "Наведение");
			scene.configureBasePlate(0, 0, 5);
			scene.showBasePlate();
			scene.idle(20);
			BlockPos launcher = util.grid().at(1, 1, 2);
			BlockPos target = util.grid().at(4, 1, 2);
			scene.world().setBlock(launcher, CreateTheAirWarsModBlocks.C_9_ROCKETBOX.get().m_49966_(), false);
			// Blocks.f_50716_ supplies the vanilla block used as the target, placed in its default
			// state.
			scene.world().setBlock(target, Blocks.f_50716_.m_49966_(), false);
			// The selection spans the whole four-block row from launcher to target, so the two gap
			// blocks between them are revealed as well.
			scene.world().showSection(util.select().fromTo(1, 1, 2, 4, 1, 2), Direction.DOWN);
			scene.overlay().showText(60)
					.text("Отметь блок цели перед запуском")
					.pointAt(util.vector().topOf(target))
					.placeNearTarget();
			scene.idle(70);
			scene.overlay().showText(60)
					.text("Пусковая запустит ракету к цели")
					.pointAt(util.vector().topOf(launcher))
					.placeNearTarget();
			scene.idle(60);
		}
	}
}
