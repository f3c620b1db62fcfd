/*
 * Registers the four menu types behind the mod's screens. IForgeMenuType.create hands each menu
 * constructor the extra-data buffer written by whoever opens it, so the opener must write exactly
 * what that menu reads, as TargetGunnergadgetItem does for FDGDD.
 */
package hi.init;

import hi.world.inventory.DfgdfgMenu;
import hi.world.inventory.FdgddMenu;
import hi.world.inventory.MgMenu;
import hi.world.inventory.UfyMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CreateTheAirWarsModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "create_the_air_wars");
	public static final RegistryObject<MenuType<FdgddMenu>> FDGDD = REGISTRY.register("fdgdd", () -> IForgeMenuType.create(FdgddMenu::new));
	public static final RegistryObject<MenuType<DfgdfgMenu>> DFGDFG = REGISTRY.register("dfgdfg", () -> IForgeMenuType.create(DfgdfgMenu::new));
	public static final RegistryObject<MenuType<UfyMenu>> UFY = REGISTRY.register("ufy", () -> IForgeMenuType.create(UfyMenu::new));
	public static final RegistryObject<MenuType<MgMenu>> MG = REGISTRY.register("mg", () -> IForgeMenuType.create(MgMenu::new));
}
