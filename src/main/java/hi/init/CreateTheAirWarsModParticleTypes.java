/*
 * Registers four simple particle types. The false flag leaves each one subject to the normal
 * particle limits. Every type also needs a client-side provider, and CreateTheAirWarsModParticles
 * registers one for all four.
 */
package hi.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CreateTheAirWarsModParticleTypes {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "create_the_air_wars");
	/**
	 * The registry path is also the name used for the particle's definition, so renaming it
	 * requires renaming that definition too.
	 */
	public static final RegistryObject<SimpleParticleType> MACHINEGUN_SMOKE = REGISTRY.register("machinegun_smoke", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SDF = REGISTRY.register("sdf", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> EXLOSION = REGISTRY.register("exlosion", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> EXP = REGISTRY.register("exp", () -> new SimpleParticleType(false));
}
