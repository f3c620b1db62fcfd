/*
 * Boots the host and checks that the whole mod is wired up: the first loaded mod is
 * CreateTheAirWarsMod, every public RegistryObject field in both packages' registry classes
 * resolves, and the Create Airwork tab lists its four items. It then checks that every menu type
 * has a screen, that both custom particle types have client providers, and which packets the two
 * network channels carry. Registry classes are found by name and scanned by reflection, so a new
 * registry class is covered only once its name is added to the list.
 */
package hi;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import io.github.syledor.createairwork.registry.ModBlocks;
import io.github.syledor.createairwork.registry.ModCreativeTabs;
import io.github.syledor.createairwork.registry.ModItems;
import java.lang.reflect.Field;
import java.util.List;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

/** Booting the host loads the mod and everything both packages register resolves. */
class LoadTest {
	@Test
	void bootLoadsTheModAndEveryRegistryEntryResolves() throws Exception {
		Host.boot();
		assertTrue(Host.loader().mods.get(0) instanceof CreateTheAirWarsMod);
		int resolved = 0;
		// Loaded with Class.forName, so a renamed or missing class fails with
		// ClassNotFoundException instead of being skipped.
		for (String name : List.of("hi.init.CreateTheAirWarsModBlocks", "hi.init.CreateTheAirWarsModItems", "hi.init.CreateTheAirWarsModBlockEntities",
				"hi.init.CreateTheAirWarsModEntities", "hi.init.CreateTheAirWarsModParticleTypes", "hi.init.CreateTheAirWarsModSounds", "hi.init.CreateTheAirWarsModMenus",
				"hi.init.CreateTheAirWarsModMobEffects", "hi.init.CreateTheAirWarsModFluids", "io.github.syledor.createairwork.registry.ModBlocks",
				"io.github.syledor.createairwork.registry.ModItems", "io.github.syledor.createairwork.registry.ModBlockEntities",
				"io.github.syledor.createairwork.registry.ModMenuTypes", "io.github.syledor.createairwork.registry.ModCreativeTabs",
				"io.github.syledor.createairwork.registry.ModFluids", "io.github.syledor.createairwork.registry.ModParticles",
				"io.github.syledor.createairwork.registry.ModSounds")) {
			// getFields returns public fields only, so non-public RegistryObjects are not checked;
			// fields of other types are passed over by the instanceof test.
			for (Field field : Class.forName(name).getFields()) {
				if (field.get(null) instanceof RegistryObject<?> object) {
					// The entry's id is the failure message, so an entry that does not resolve
					// names itself.
					assertNotNull(object.get(), object.getId().toString());
					resolved++;
				}
			}
		}
		// A floor rather than an exact count: added entries never break this, but losing a whole
		// class from the scan would.
		assertTrue(resolved >= 60, "resolved " + resolved);

		CreativeModeTab tab = ModCreativeTabs.MAIN_TAB.get();
		// Tab contents are compared in order and as items, so stack counts do not matter.
		assertEquals(List.of(ModBlocks.GYROSCOPE.get().m_5456_(), ModBlocks.ROCKET_ENGINE.get().m_5456_(), ModBlocks.NAVIGATOR.get().m_5456_(), ModItems.ROCKET_DATA_LINK.get()),
				tab.m_260957_().stream().map(ItemStack::m_41720_).toList());
		assertEquals(ModBlocks.NAVIGATOR.get().m_5456_(), tab.m_40787_().m_41720_());
		assertEquals("Create Airwork", tab.m_40786_().getString());

		// Every registered menu type must have a screen, vanilla ones included.
		ForgeRegistries.MENU_TYPES.getValues().forEach(type -> assertNotNull(MenuScreens.registered().get(type), "screen for " + ForgeRegistries.MENU_TYPES.getKey(type)));
		assertNotNull(Minecraft.m_91087_().f_91061_.providers().get(ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("create_the_air_wars", "machinegun_smoke"))));
		assertNotNull(Minecraft.m_91087_().f_91061_.providers().get(ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("createairwork", "dirt_chunk"))));
		// The channel descriptions are sorted, so only the set of channels and each channel's
		// packet order matter.
		assertEquals(List.of("create_the_air_wars:create_the_air_wars [FdgddButtonMessage]", "createairwork:main [RocketDataLinkPacket, UpdateGyroscopePacket, UpdateNavigatorPacket]"),
				NetworkRegistry.CHANNELS.stream().map(Object::toString).sorted().toList());
		// These counts agree with the two plugins and seven storyboard keys checked in
		// ItemsPonderTest.
		assertEquals(2, PonderIndex.PLUGINS.size());
		assertEquals(7, PonderIndex.STORYBOARDS.size());
	}
}
