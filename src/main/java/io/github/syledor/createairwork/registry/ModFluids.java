/*
 * Holds a deferred register for fluids. register attaches it to the given event bus.
 */
package io.github.syledor.createairwork.registry;

import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModFluids {
    public static final DeferredRegister<Fluid> FLUIDS =
            DeferredRegister.create(ForgeRegistries.FLUIDS, "createairwork");

    public static void register(IEventBus eventBus) {
        // Must run during mod construction, before registry events fire, or entries added to
        // FLUIDS are never registered.
        FLUIDS.register(eventBus);
    }

    public static void setupFluidProperties() {
    }
}
