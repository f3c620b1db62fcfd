// Stand-in for Ponder's PonderTagRegistrationHelper (host stub): makes tags and files their items in PonderIndex.
package net.createmod.ponder.api.registration;

import java.util.ArrayList;
import java.util.function.Function;

import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.resources.ResourceLocation;

public class PonderTagRegistrationHelper<T> {
    private final Function<T, ResourceLocation> keyFunction;

    public PonderTagRegistrationHelper(Function<T, ResourceLocation> keyFunction) { this.keyFunction = keyFunction; }

    public <NEW> PonderTagRegistrationHelper<NEW> withKeyFunction(Function<NEW, T> keyGen) {
        return new PonderTagRegistrationHelper<>(keyGen.andThen(keyFunction));
    }

    public TagBuilder registerTag(ResourceLocation id) { return new TagBuilder(id); }

    public TagItems addToTag(ResourceLocation tag) { return new TagItems(tag); }

    public class TagItems {
        private final ResourceLocation tag;

        private TagItems(ResourceLocation tag) { this.tag = tag; }

        public TagItems add(T component) {
            PonderIndex.TAG_ITEMS.computeIfAbsent(tag, k -> new ArrayList<>()).add(keyFunction.apply(component));
            return this;
        }
    }
}
