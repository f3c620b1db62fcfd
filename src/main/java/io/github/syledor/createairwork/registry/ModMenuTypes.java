/*
 * Registers menu types for the gyroscope and navigator. IForgeMenuType.create builds types whose
 * client factory also receives a network buffer, so the menus can read data the server sends when
 * opening.
 */
package io.github.syledor.createairwork.registry;

import io.github.syledor.createairwork.screen.GyroscopeMenu;
import io.github.syledor.createairwork.screen.NavigatorMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "createairwork");

    public static final RegistryObject<MenuType<GyroscopeMenu>> GYROSCOPE =
            MENUS.register("gyroscope", () -> IForgeMenuType.create(GyroscopeMenu::new));

    public static final RegistryObject<MenuType<NavigatorMenu>> NAVIGATOR =
            MENUS.register("navigator", () -> IForgeMenuType.create(NavigatorMenu::new));
}
