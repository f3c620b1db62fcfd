// Stand-in for Forge's FMLCommonSetupEvent (host stub).
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
