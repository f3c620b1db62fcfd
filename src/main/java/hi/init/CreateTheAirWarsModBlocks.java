/*
 * Declares every block the mod adds. The constructor attaches REGISTRY to the mod bus, and each
 * supplier runs only when Forge fires block registration. Four blocks have their own classes; the
 * rest are plain Block instances that serve as item forms and as the stacks projectiles display.
 * CreateTheAirWarsModItems gives each block an item with the same path.
 */
package hi.init;

import hi.block.C9ROCKETBOXBlock;
import hi.block.C9emptyrocketboxBlock;
import hi.block.Fab3000Block;
import hi.block.TOMAHAWKBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CreateTheAirWarsModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "create_the_air_wars");
	/**
	 * EFSSDFSDF is also the stack CsdsEntity displays and drops.
	 */
	public static final RegistryObject<Block> EFSSDFSDF = REGISTRY.register("efssdfsdf", () -> new Block(BlockBehaviour.Properties.m_284310_()));
	public static final RegistryObject<Block> C_9_ROCKETBOX = REGISTRY.register("c_9_rocketbox", () -> new C9ROCKETBOXBlock());
	public static final RegistryObject<Block> C_9EMPTYROCKETBOX = REGISTRY.register("c_9emptyrocketbox", () -> new C9emptyrocketboxBlock());
	/**
	 * TOMAHAWK is the block the target gadget binds to and the block the tomahawk block entity
	 * type is tied to.
	 */
	public static final RegistryObject<Block> TOMAHAWK = REGISTRY.register("tomahawk", () -> new TOMAHAWKBlock());
	/**
	 * FAB_3000 is also the stack Fab3000trueEntity displays.
	 */
	public static final RegistryObject<Block> FAB_3000 = REGISTRY.register("fab_3000", () -> new Fab3000Block());
	/**
	 * Renaming a path orphans blocks already saved in worlds and renames the matching block item
	 * too.
	 */
	public static final RegistryObject<Block> THTRUE = REGISTRY.register("thtrue", () -> new Block(BlockBehaviour.Properties.m_284310_()));
	public static final RegistryObject<Block> C_3K = REGISTRY.register("c_3k", () -> new Block(BlockBehaviour.Properties.m_284310_()));
	public static final RegistryObject<Block> NINE_K_119M = REGISTRY.register("nine_k_119m", () -> new Block(BlockBehaviour.Properties.m_284310_()));
	public static final RegistryObject<Block> RIM_7 = REGISTRY.register("rim_7", () -> new Block(BlockBehaviour.Properties.m_284310_()));
}
