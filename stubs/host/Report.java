// Host stand-in: prints what the loader loaded, registry by registry.
package host;

import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

class Report {
    static void print(ModLoader loader) {
        System.out.println("Loaded mods: " + loader.mods);
        System.out.println("Event subscribers: " + loader.subscribers.stream().map(Class::getSimpleName).toList());
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL) {
            if (registry == ForgeRegistries.MENU_TYPES || registry == ForgeRegistries.PARTICLE_TYPES || registry == ForgeRegistries.CREATIVE_MODE_TABS) continue;
            section(registry.getRegistryKey().m_135782_().m_135815_(), registry, v -> v.getClass().getSimpleName());
        }
        section("menu (screen)", ForgeRegistries.MENU_TYPES, type -> {
            MenuScreens.ScreenConstructor<?, ?> screen = MenuScreens.registered().get(type);
            return screen == null ? "no screen" : "screen registered";
        });
        section("particle_type (provider)", ForgeRegistries.PARTICLE_TYPES, type -> {
            Object provider = Minecraft.m_91087_().f_91061_.providers().get(type);
            return provider == null ? "no provider" : provider.getClass().getSimpleName();
        });
        section("creative_mode_tab", ForgeRegistries.CREATIVE_MODE_TABS, tab -> tab.m_40786_().getString() + ", icon "
                + ForgeRegistries.ITEMS.getKey(tab.m_40787_().m_41720_()) + ", items "
                + tab.m_260957_().stream().map(ItemStack::m_41720_).map(ForgeRegistries.ITEMS::getKey).toList());
        System.out.println("Channels:");
        NetworkRegistry.CHANNELS.forEach(channel -> System.out.println("  " + channel));
        System.out.println("Ponder plugins: " + PonderIndex.PLUGINS.stream().map(p -> p.getClass().getSimpleName()).toList());
        PonderIndex.STORYBOARDS.forEach((id, boards) -> System.out.println("  storyboards " + id + " "
                + boards.stream().map(b -> b.schematic()).toList()));
        PonderIndex.TAG_ITEMS.forEach((id, items) -> System.out.println("  tag " + id + " " + items));
    }

    private static <V> void section(String name, net.minecraftforge.registries.IForgeRegistry<V> registry, Function<V, String> describe) {
        Map<String, String> lines = new TreeMap<>();
        for (Map.Entry<net.minecraft.resources.ResourceLocation, V> e : registry.getEntries()) {
            String id = e.getKey().toString();
            if (id.startsWith("create_the_air_wars:") || id.startsWith("createairwork:")) lines.put(id, describe.apply(e.getValue()));
        }
        System.out.println(name + " (" + lines.size() + "):");
        lines.forEach((id, text) -> System.out.println("  " + id + " " + text));
    }
}
