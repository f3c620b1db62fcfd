// Stand-in for Ponder's PonderIndex (host stub): the plugins and, once registered, their storyboards and tags.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper.StoryBoardEntry;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.createmod.ponder.api.registration.TagBuilder;
import net.minecraft.resources.ResourceLocation;

public class PonderIndex {
    public static final List<PonderPlugin> PLUGINS = new ArrayList<>();
    public static final Map<ResourceLocation, List<StoryBoardEntry>> STORYBOARDS = new LinkedHashMap<>();
    public static final Map<ResourceLocation, TagBuilder> TAGS = new LinkedHashMap<>();
    public static final Map<ResourceLocation, List<ResourceLocation>> TAG_ITEMS = new LinkedHashMap<>();

    public static void addPlugin(PonderPlugin plugin) { PLUGINS.add(plugin); }

    /** Host: asks every plugin for its scenes and tags, replacing what an earlier call kept. */
    public static void registerAll() {
        STORYBOARDS.clear();
        TAGS.clear();
        TAG_ITEMS.clear();
        for (PonderPlugin plugin : PLUGINS) {
            plugin.registerScenes(new PonderSceneRegistrationHelper<>(Function.identity()));
            plugin.registerTags(new PonderTagRegistrationHelper<>(Function.identity()));
        }
    }
}
