/*
 * Empty class subscribed to the mod's Forge event bus; it handles no events.
 */
package io.github.syledor.createairwork.event;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "create_the_air_wars")
public class ServerTickHandler {
}
