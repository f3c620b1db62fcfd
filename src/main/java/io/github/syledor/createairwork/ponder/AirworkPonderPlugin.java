/*
 * Hooks the mod into Ponder. Ponder reads the mod id from this plugin, then calls it back to
 * register scenes and tags.
 */
package io.github.syledor.createairwork.ponder;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

public class AirworkPonderPlugin implements PonderPlugin {

    @Override
    public String getModId() {
        // Scenes registered through this plugin fall under this namespace, the same one the
        // registry classes use.
        return "createairwork";
    }

    @Override
    public void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        AirworkPonderScenes.register(helper);
    }

    /**
     * Left empty, so the mod adds no Ponder tags of its own.
     */
    @Override
    public void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper) {
    }
}
