// Stand-in for Forge's mod loader (host stub): finds @Mod and @Mod.EventBusSubscriber classes in the compiled mod,
// constructs the mod, registers the subscribers (as an integrated client) and posts the loading events in Forge's order.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    public final List<Object> mods = new ArrayList<>();
    public final List<Class<?>> subscribers = new ArrayList<>();

    /** Loads every mod that META-INF/mods.toml declares and whose @Mod class is in the classes folder. */
    public static ModLoader load() {
        ModLoader loader = new ModLoader();
        try {
            Path root = Path.of(ModLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            // Forge parses mods.toml as TOML; here every modId = "..." text in the file is taken,
            // including the ones in dependency tables.
            List<String> modIds = declaredModIds();
            List<Class<?>> modClasses = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                    // Forge reads annotations with ASM scan data. This loader keeps only class
                    // files whose bytes contain either descriptor, then loads them without
                    // initialising them.
                    if (!bytes.contains(MOD) && !bytes.contains(SUBSCRIBER)) continue;
                    String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                    Class<?> c = Class.forName(name, false, ModLoader.class.getClassLoader());
                    Mod mod = c.getAnnotation(Mod.class);
                    if (mod != null && modIds.contains(mod.value())) modClasses.add(c);
                    Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                    // The dist is fixed to CLIENT here, where Forge uses the running one, and an
                    // empty modid is accepted rather than taken as the file's own mod.
                    if (sub != null && List.of(sub.value()).contains(Dist.CLIENT) && (sub.modid().isEmpty() || modIds.contains(sub.modid())))
                        loader.subscribers.add(c);
                }
            }
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            for (Class<?> c : modClasses) loader.mods.add(c.getConstructor().newInstance());
            for (Class<?> c : loader.subscribers) {
                boolean onModBus = c.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
                (onModBus ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            ForgeRegistries.ALL.forEach(registry -> modBus.post(new RegisterEvent(registry)));
            // Forge also posts construct, inter-mod and load-complete events and runs setup
            // listeners in parallel; here only these events are posted, one after another.
            for (ParallelDispatchEvent setup : new ParallelDispatchEvent[] { new FMLCommonSetupEvent(), new FMLClientSetupEvent() }) {
                modBus.post(setup);
                setup.runWork();
            }
            modBus.post(new RegisterParticleProvidersEvent(Minecraft.m_91087_().f_91061_));
            PonderIndex.registerAll();
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        return loader;
    }

    private static List<String> declaredModIds() throws IOException {
        List<String> ids = new ArrayList<>();
        try (InputStream in = ModLoader.class.getClassLoader().getResourceAsStream("META-INF/mods.toml")) {
            if (in == null) return ids;
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (m.find()) ids.add(m.group(1));
        }
        return ids;
    }
}
