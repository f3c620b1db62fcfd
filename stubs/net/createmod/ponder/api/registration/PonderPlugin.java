// Stand-in for Ponder's PonderPlugin (host stub): a mod's scenes and tags.
package net.createmod.ponder.api.registration;

import net.minecraft.resources.ResourceLocation;

public interface PonderPlugin {
    String getModId();

    /**
     * Abstract here, while Ponder's interface gives it an empty default.
     */
    void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper);

    void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper);
}
