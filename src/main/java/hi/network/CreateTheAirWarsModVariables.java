/*
 * Keeps map variables in memory for each server. MapVariables.get finds the server behind a level
 * and returns the one instance for it, creating that instance on first use.
 */
package hi.network;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class CreateTheAirWarsModVariables {
	public static class MapVariables {
		/**
		 * One set per running server, so every level of a world, and the integrated client's
		 * level, sees the same values.
		 */
		private static final Map<Object, MapVariables> INSTANCES = new WeakHashMap<>();
		/**
		 * Empty for a new instance.
		 */
		public String WT = "";

		/**
		 * A level that is not a ServerLevel, such as a client level, falls back to the running
		 * server. That is null when connected to a remote server, and WeakHashMap accepts null as
		 * a key, so all such calls share one entry.
		 */
		public static MapVariables get(LevelAccessor world) {
			Object server = world instanceof ServerLevel _level ? _level.m_7654_() : ServerLifecycleHooks.getCurrentServer();
			// Weak keys let an entry go once its server object is no longer reachable.
			return INSTANCES.computeIfAbsent(server, k -> new MapVariables());
		}
	}
}
