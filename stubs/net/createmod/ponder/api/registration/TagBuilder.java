// Stand-in for Ponder's TagBuilder (host stub): a tag's title, description and item, kept in PonderIndex on register.
package net.createmod.ponder.api.registration;

import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class TagBuilder {
    public final ResourceLocation id;
    public String title;
    public String description;
    public ItemLike item;
    public boolean inIndex;

    public TagBuilder(ResourceLocation id) { this.id = id; }

    public TagBuilder title(String title) { this.title = title; return this; }

    public TagBuilder description(String description) { this.description = description; return this; }

    /**
     * useAsIcon and useAsMainItem are ignored here, while Ponder uses them to set the tag's icon
     * and main item.
     */
    public TagBuilder item(ItemLike item, boolean useAsIcon, boolean useAsMainItem) { this.item = item; return this; }

    public TagBuilder addToIndex() { inIndex = true; return this; }

    public void register() { PonderIndex.TAGS.put(id, this); }
}
