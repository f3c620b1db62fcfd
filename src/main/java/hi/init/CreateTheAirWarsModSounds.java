/*
 * Registers the mod's sound events. Each goes through sound(), which builds the event from
 * create_the_air_wars:<name>.
 */
package hi.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CreateTheAirWarsModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "create_the_air_wars");
	public static final RegistryObject<SoundEvent> GUN_12_7MM_LOOP = sound("gun_12_7mm_loop");
	public static final RegistryObject<SoundEvent> BULLET_PASSBY = sound("bullet_passby");
	// The procedures look these up by location, so each registry name is the path they use.
	public static final RegistryObject<SoundEvent> SHELLEX3 = sound("shellex3");
	public static final RegistryObject<SoundEvent> EXPLGRENADE = sound("explgrenade");
	public static final RegistryObject<SoundEvent> SHELLEXP1 = sound("shellexp1");
	public static final RegistryObject<SoundEvent> SHELLEXP2 = sound("shellexp2");
	public static final RegistryObject<SoundEvent> ZAPUSK = sound("zapusk");
	/**
	 * Registry paths allow hyphens, so vzrivc-8 is valid even though the Java field uses an
	 * underscore.
	 */
	public static final RegistryObject<SoundEvent> VZRIVC_8 = sound("vzrivc-8");
	public static final RegistryObject<SoundEvent> FIRE_BIG_CANNON = sound("fire_big_cannon");

	/**
	 * The registry name and the sound location always match; for example, "shellexp1" becomes
	 * create_the_air_wars:shellexp1 for both. The sounds file needs an entry under that name for
	 * the sound to play.
	 */
	private static RegistryObject<SoundEvent> sound(String name) {
		return REGISTRY.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("create_the_air_wars", name)));
	}
}
