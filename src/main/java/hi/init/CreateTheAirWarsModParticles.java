/*
 * Client-only listener on the mod bus that gives each particle type a sprite-set provider when
 * particle providers are registered. All four share MachinegunSmokeParticle's provider, so they
 * behave alike and differ only in the sprites their particle definitions name.
 */
package hi.init;

import hi.client.particle.MachinegunSmokeParticle;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CreateTheAirWarsModParticles {
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// registerSpriteSet passes the provider the sprites loaded for this type's definition.
		event.registerSpriteSet(CreateTheAirWarsModParticleTypes.MACHINEGUN_SMOKE.get(), MachinegunSmokeParticle::provider);
		event.registerSpriteSet(CreateTheAirWarsModParticleTypes.SDF.get(), MachinegunSmokeParticle::provider);
		event.registerSpriteSet(CreateTheAirWarsModParticleTypes.EXLOSION.get(), MachinegunSmokeParticle::provider);
		event.registerSpriteSet(CreateTheAirWarsModParticleTypes.EXP.get(), MachinegunSmokeParticle::provider);
	}
}
