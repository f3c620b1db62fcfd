/*
 * Registers the mod's ponder scenes: one storyboard, "navigator", for the NAVIGATOR block, built
 * by NavigatorScenes::intro.
 */
package io.github.syledor.createairwork.ponder;

import io.github.syledor.createairwork.registry.ModBlocks;

import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

/**
 * Every scene of this mod, keyed by the id of the block it explains.
 */
public class AirworkPonderScenes {

    public static void register(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        helper.addStoryBoard(ModBlocks.NAVIGATOR.getId(), "navigator", NavigatorScenes::intro);
    }
}
