/*
 * Registers one mob effect, LOCATION. Its supplier builds a LocationMobEffect when Forge fires
 * effect registration.
 */
package hi.init;

import hi.potion.LocationMobEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CreateTheAirWarsModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "create_the_air_wars");
	public static final RegistryObject<MobEffect> LOCATION = REGISTRY.register("location", () -> new LocationMobEffect());
}
