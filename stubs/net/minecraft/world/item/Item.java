// Stand-in for Minecraft's Item (host stub).
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    private final Properties properties;

    public Item(Properties properties) { this.properties = properties; }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public int m_41459_() { return properties.maxStackSize; }
    /**
     * Returns the set rarity even for enchanted stacks, which Minecraft raises by one tier.
     */
    public Rarity m_41460_(ItemStack stack) { return properties.rarity; }
    public Item m_41469_() { return properties.craftingRemainder; }

    @Override
    public Item m_5456_() { return this; }

    @Override
    public String toString() {
        var id = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(this);
        return "Item{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }

    public static class Properties {
        int maxStackSize = 64;
        Rarity rarity = Rarity.COMMON;
        Item craftingRemainder;

        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        public Properties m_41497_(Rarity rarity) { this.rarity = rarity; return this; }
        public Properties m_41495_(Item remainder) { craftingRemainder = remainder; return this; }
    }
}
