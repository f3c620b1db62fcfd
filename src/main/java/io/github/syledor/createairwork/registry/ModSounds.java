/*
 * Registers two sound events under createairwork, each built from a location identical to its
 * registry name. register attaches them to the given bus.
 */
package io.github.syledor.createairwork.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "createairwork");

    public static final RegistryObject<SoundEvent> ROCKET_ENGINE_IDLE =
            SOUNDS.register("rocket_engine_idle", () -> SoundEvent.m_262824_(new ResourceLocation("createairwork", "rocket_engine_idle")));

    public static final RegistryObject<SoundEvent> ROCKET_ENGINE_THROTTLE =
            SOUNDS.register("rocket_engine_throttle", () -> SoundEvent.m_262824_(new ResourceLocation("createairwork", "rocket_engine_throttle")));

    public static void register(IEventBus eventBus) {
        // Must be called during setup, before registry events fire.
        SOUNDS.register(eventBus);
    }
}
