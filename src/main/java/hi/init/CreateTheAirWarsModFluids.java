/*
 * Holds the mod's fluid registry, which the constructor attaches to the mod bus. Its one entry is
 * an anonymous Fluid subclass with an empty body.
 */
package hi.init;

import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CreateTheAirWarsModFluids {
	public static final DeferredRegister<Fluid> REGISTRY = DeferredRegister.create(ForgeRegistries.FLUIDS, "create_the_air_wars");
	// Only the amalgam bucket uses this fluid, and only as its registered contents.
	public static final RegistryObject<Fluid> AMALGAM_BUCKET = REGISTRY.register("amalgam_bucket", () -> new Fluid() {
	});
}
