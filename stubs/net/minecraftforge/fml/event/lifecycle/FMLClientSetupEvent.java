// Stand-in for Forge's FMLClientSetupEvent (host stub).
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
