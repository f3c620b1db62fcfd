/*
 * Mod entry point. The constructor subscribes this instance to the game event bus and attaches
 * every deferred registry, from both the hi.init classes and the createairwork registries, to the
 * mod event bus so that their entries are created during loading. It also owns the mod's one
 * network channel, where addNetworkMessage gives messages consecutive ids. It keeps a queue of
 * delayed server tasks as well: tick() counts each task down once per server tick and runs it when
 * its count reaches zero. queueServerWork may be called from any thread because the queue is
 * concurrent, but the actions themselves run inside the server tick.
 */
package hi;

import hi.init.CreateTheAirWarsModBlockEntities;
import hi.init.CreateTheAirWarsModBlocks;
import hi.init.CreateTheAirWarsModEntities;
import hi.init.CreateTheAirWarsModFluids;
import hi.init.CreateTheAirWarsModItems;
import hi.init.CreateTheAirWarsModMenus;
import hi.init.CreateTheAirWarsModMobEffects;
import hi.init.CreateTheAirWarsModParticleTypes;
import hi.init.CreateTheAirWarsModSounds;

import io.github.syledor.createairwork.network.ModPackets;
import io.github.syledor.createairwork.registry.ModBlockEntities;
import io.github.syledor.createairwork.registry.ModBlocks;
import io.github.syledor.createairwork.registry.ModCreativeTabs;
import io.github.syledor.createairwork.registry.ModFluids;
import io.github.syledor.createairwork.registry.ModItems;
import io.github.syledor.createairwork.registry.ModMenuTypes;
import io.github.syledor.createairwork.registry.ModParticles;
import io.github.syledor.createairwork.registry.ModSounds;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("create_the_air_wars")
public class CreateTheAirWarsMod {
	/**
	 * Also used below as both the namespace and the path of the packet channel's id.
	 */
	public static final String MODID = "create_the_air_wars";

	public CreateTheAirWarsMod() {
		// Without this registration the @SubscribeEvent tick method never receives server ticks,
		// and queued work would never run.
		MinecraftForge.EVENT_BUS.register(this);
		// Deferred registries have to be attached here in the constructor, before Forge fires its
		// registry events, or their entries are never created.
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		CreateTheAirWarsModSounds.REGISTRY.register(bus);
		CreateTheAirWarsModBlocks.REGISTRY.register(bus);
		CreateTheAirWarsModBlockEntities.REGISTRY.register(bus);
		CreateTheAirWarsModItems.REGISTRY.register(bus);
		CreateTheAirWarsModEntities.REGISTRY.register(bus);
		CreateTheAirWarsModMobEffects.REGISTRY.register(bus);
		CreateTheAirWarsModParticleTypes.REGISTRY.register(bus);
		CreateTheAirWarsModMenus.REGISTRY.register(bus);
		CreateTheAirWarsModFluids.REGISTRY.register(bus);
		ModBlocks.BLOCKS.register(bus);
		ModItems.ITEMS.register(bus);
		ModBlockEntities.BLOCK_ENTITIES.register(bus);
		ModMenuTypes.MENUS.register(bus);
		ModCreativeTabs.CREATIVE_TABS.register(bus);
		ModFluids.register(bus);
		ModParticles.register(bus);
		ModSounds.register(bus);
		ModPackets.register();
	}

	/**
	 * Both ends report this string, and the two accept predicates below compare it with the other
	 * side's string, so a client and server with different values refuse to connect.
	 */
	private static final String PROTOCOL_VERSION = "1";
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Next id to hand out. Ids follow call order, so client and server must register the same
	 * messages in the same order for the ids to agree.
	 */
	private static int messageID = 0;

	/**
	 * Registers under the current id and then advances it, so the first call gets 0 and the second
	 * gets 1.
	 */
	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}

	/**
	 * Each entry pairs an action with its remaining ticks, and tick() lowers that count in place.
	 * The queue is concurrent so that other threads can add entries while tick() is iterating.
	 */
	private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	/**
	 * The count is lowered before it is checked, so a tick of 3 goes 2, 1, 0 and runs at the end
	 * of the third server tick. A tick of 1, 0 or any negative value runs at the end of the next
	 * one.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		// Only the END phase counts, so each server tick lowers every count once rather than
		// twice.
		if (event.phase == TickEvent.Phase.END) {
			// Due entries are only collected during the countdown pass and are run after it, so
			// every entry is lowered exactly once per tick.
			List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
			workQueue.forEach(work -> {
				work.setValue(work.getValue() - 1);
				if (work.getValue() <= 0)
					actions.add(work);
			});
			// Work queued by a running action waits for the next tick.
			workQueue.removeAll(actions);
			actions.forEach(e -> e.getKey().run());
		}
	}
}
