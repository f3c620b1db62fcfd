// Stand-in for Minecraft's vanilla items the mod names (host stub).
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = new Item(new Item.Properties()); // air
    public static final Item f_42446_ = new Item(new Item.Properties().m_41487_(16)); // bucket
}
