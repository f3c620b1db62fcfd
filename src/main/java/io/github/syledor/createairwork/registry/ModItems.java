/*
 * Creates the item form of each block in ModBlocks under the same names, so blocks and items share
 * ids. Three entries are plain BlockItems; the data link uses RocketDataLinkItem.
 */
package io.github.syledor.createairwork.registry;

import io.github.syledor.createairwork.item.RocketDataLinkItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "createairwork");

    public static final RegistryObject<Item> GYROSCOPE = ITEMS.register("gyroscope", () ->
            new BlockItem(ModBlocks.GYROSCOPE.get(), new Item.Properties()));

    public static final RegistryObject<Item> ROCKET_ENGINE = ITEMS.register("rocket_engine", () ->
            new BlockItem(ModBlocks.ROCKET_ENGINE.get(), new Item.Properties()));

    public static final RegistryObject<Item> NAVIGATOR = ITEMS.register("navigator", () ->
            new BlockItem(ModBlocks.NAVIGATOR.get(), new Item.Properties()));

    /**
     * The only entry with a custom item class; it still receives its block and properties like the
     * others.
     */
    public static final RegistryObject<Item> ROCKET_DATA_LINK = ITEMS.register("rocket_data_link", () ->
            new RocketDataLinkItem(ModBlocks.ROCKET_DATA_LINK.get(), new Item.Properties()));
}
