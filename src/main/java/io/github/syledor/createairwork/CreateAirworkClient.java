/*
 * Wires up client-only behaviour through two event bus subscribers. On the mod bus, setup work
 * binds the gyroscope and navigator menu types to their screens, assigns render layers to the
 * rocket engine and data link blocks, attaches the data link's block entity renderer and adds the
 * ponder plugin. A separate handler registers the dirt chunk particle provider. On the Forge bus,
 * the data link outline handler runs once at the end of every client tick.
 */
package io.github.syledor.createairwork;

import io.github.syledor.createairwork.client.RocketDataLinkOutlineHandler;
import io.github.syledor.createairwork.client.particle.DirtChunkParticle;
import io.github.syledor.createairwork.client.render.RocketDataLinkRenderer;
import io.github.syledor.createairwork.ponder.AirworkPonderPlugin;
import io.github.syledor.createairwork.registry.ModBlockEntities;
import io.github.syledor.createairwork.registry.ModBlocks;
import io.github.syledor.createairwork.registry.ModMenuTypes;
import io.github.syledor.createairwork.registry.ModParticles;
import io.github.syledor.createairwork.screen.GyroscopeScreen;
import io.github.syledor.createairwork.screen.NavigatorScreen;

import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class CreateAirworkClient {

    @Mod.EventBusSubscriber(modid = "create_the_air_wars", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Forge runs the setup event off the main thread, and enqueueWork defers these
            // registrations onto the main thread.
            event.enqueueWork(() -> {
                MenuScreens.m_96206_(
                    ModMenuTypes.GYROSCOPE.get(),
                    (menu, inventory, title) ->
                        new GyroscopeScreen(menu, inventory, title)
                );

                MenuScreens.m_96206_(
                    ModMenuTypes.NAVIGATOR.get(),
                    (menu, inventory, title) ->
                        new NavigatorScreen(menu, inventory, title)
                );

                ItemBlockRenderTypes.setRenderLayer(ModBlocks.ROCKET_ENGINE.get(), RenderType.m_110463_());

                ItemBlockRenderTypes.setRenderLayer(ModBlocks.ROCKET_DATA_LINK.get(), RenderType.m_110466_());
                // The renderer factory receives the renderer context and is used for every data
                // link block entity.
                BlockEntityRenderers.m_173590_(ModBlockEntities.ROCKET_DATA_LINK.get(), RocketDataLinkRenderer::new);

                PonderIndex.addPlugin(new AirworkPonderPlugin());
            });
        }

        @SubscribeEvent
        public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
            // The provider factory is handed the sprite set loaded for this particle type, so the
            // particle can pick its textures from it.
            event.registerSpriteSet(
                ModParticles.DIRT_CHUNK.get(),
                DirtChunkParticle.Provider::new
            );
        }
    }

    @Mod.EventBusSubscriber(modid = "create_the_air_wars", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ForgeEvents {

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Client tick events fire in both a START and an END phase. Filtering on END runs the
            // outline handler once per tick, after the client's own tick logic.
            if (event.phase == TickEvent.Phase.END) {
                RocketDataLinkOutlineHandler.clientTick();
            }
        }
    }
}
