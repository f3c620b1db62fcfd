// Stand-in for Ponder's PonderSceneRegistrationHelper (host stub): files storyboards in PonderIndex by key.
package net.createmod.ponder.api.registration;

import java.util.ArrayList;
import java.util.function.Function;

import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.resources.ResourceLocation;

public class PonderSceneRegistrationHelper<T> {
    public record StoryBoardEntry(String schematic, PonderStoryBoard storyBoard) {}

    private final Function<T, ResourceLocation> keyFunction;

    public PonderSceneRegistrationHelper(Function<T, ResourceLocation> keyFunction) { this.keyFunction = keyFunction; }

    public <NEW> PonderSceneRegistrationHelper<NEW> withKeyFunction(Function<NEW, T> keyGen) {
        return new PonderSceneRegistrationHelper<>(keyGen.andThen(keyFunction));
    }

    /**
     * This files the entry in PonderIndex at once and returns nothing, and it takes no tags;
     * Ponder's helper returns a builder.
     */
    public void addStoryBoard(T component, String schematicLocation, PonderStoryBoard storyBoard) {
        PonderIndex.STORYBOARDS.computeIfAbsent(keyFunction.apply(component), k -> new ArrayList<>())
                .add(new StoryBoardEntry(schematicLocation, storyBoard));
    }
}
