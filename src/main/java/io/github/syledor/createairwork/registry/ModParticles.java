/*
 * Holds the particle register with one simple particle type, attached to a bus through register.
 */
package io.github.syledor.createairwork.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "createairwork");

    public static final RegistryObject<SimpleParticleType> DIRT_CHUNK =
            PARTICLES.register("dirt_chunk", () -> new SimpleParticleType(false));

    public static void register(IEventBus eventBus) {
        // Call once during mod setup so the particle entry gets registered.
        PARTICLES.register(eventBus);
    }
}
