/*
 * Registers one creative tab whose icon and contents come from ModItems. Its suppliers run only
 * when the tab is built or displayed, by which point the items exist.
 */
package io.github.syledor.createairwork.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.f_279569_, "createairwork");

    public static final RegistryObject<CreativeModeTab> MAIN_TAB = CREATIVE_TABS.register("main_tab", () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(ModItems.NAVIGATOR.get()))
            .m_257941_(Component.m_237115_("itemGroup.createairwork.main_tab"))
            .m_257501_((parameters, output) -> {
                // Items appear in the tab in the order they are added here.
                output.m_246326_(ModItems.GYROSCOPE.get());
                output.m_246326_(ModItems.ROCKET_ENGINE.get());
                output.m_246326_(ModItems.NAVIGATOR.get());
                output.m_246326_(ModItems.ROCKET_DATA_LINK.get());
            })
            .m_257652_());
}
