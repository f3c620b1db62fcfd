/*
 * Registers every item: a BlockItem for each block in CreateTheAirWarsModBlocks, then a plain
 * shell item and the mod's own item classes. Referencing the block fields initialises that class
 * first, so its RegistryObjects exist before block() reads their ids. The block items fetch the
 * actual blocks only inside their suppliers, which Forge runs after block registration.
 */
package hi.init;

import hi.item.AmalgamBucketItem;
import hi.item.AmpilifierItem;
import hi.item.CrushedAmalgamItem;
import hi.item.DisplayItem;
import hi.item.MIRRORItem;
import hi.item.PieceofMirrorItem;
import hi.item.RoughAmalgamItem;
import hi.item.TargetGunnergadgetItem;
import hi.item.WiresItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CreateTheAirWarsModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "create_the_air_wars");
	public static final RegistryObject<Item> EFSSDFSDF = block(CreateTheAirWarsModBlocks.EFSSDFSDF);
	public static final RegistryObject<Item> C_9_ROCKETBOX = block(CreateTheAirWarsModBlocks.C_9_ROCKETBOX);
	public static final RegistryObject<Item> C_9EMPTYROCKETBOX = block(CreateTheAirWarsModBlocks.C_9EMPTYROCKETBOX);
	public static final RegistryObject<Item> TOMAHAWK = block(CreateTheAirWarsModBlocks.TOMAHAWK);
	public static final RegistryObject<Item> FAB_3000 = block(CreateTheAirWarsModBlocks.FAB_3000);
	public static final RegistryObject<Item> THTRUE = block(CreateTheAirWarsModBlocks.THTRUE);
	public static final RegistryObject<Item> C_3K = block(CreateTheAirWarsModBlocks.C_3K);
	public static final RegistryObject<Item> NINE_K_119M = block(CreateTheAirWarsModBlocks.NINE_K_119M);
	public static final RegistryObject<Item> RIM_7 = block(CreateTheAirWarsModBlocks.RIM_7);
	/**
	 * Has no class of its own: a default Item with default properties.
	 */
	public static final RegistryObject<Item> SHELL = REGISTRY.register("shell", () -> new Item(new Item.Properties()));
	/**
	 * Each class below sets its own properties; TargetGunnergadgetItem, for example, stacks to 1.
	 */
	public static final RegistryObject<Item> TARGET_GUNNERGADGET = REGISTRY.register("target_gunnergadget", () -> new TargetGunnergadgetItem());
	/**
	 * Shares its path with the fluid in CreateTheAirWarsModFluids. That is allowed because names
	 * only need to be unique within one registry.
	 */
	public static final RegistryObject<Item> AMALGAM_BUCKET = REGISTRY.register("amalgam_bucket", () -> new AmalgamBucketItem());
	public static final RegistryObject<Item> AMPILIFIER = REGISTRY.register("ampilifier", () -> new AmpilifierItem());
	public static final RegistryObject<Item> CRUSHED_AMALGAM = REGISTRY.register("crushed_amalgam", () -> new CrushedAmalgamItem());
	public static final RegistryObject<Item> DISPLAY = REGISTRY.register("display", () -> new DisplayItem());
	public static final RegistryObject<Item> MIRROR = REGISTRY.register("mirror", () -> new MIRRORItem());
	public static final RegistryObject<Item> PIECEOF_MIRROR = REGISTRY.register("pieceof_mirror", () -> new PieceofMirrorItem());
	public static final RegistryObject<Item> ROUGH_AMALGAM = REGISTRY.register("rough_amalgam", () -> new RoughAmalgamItem());
	public static final RegistryObject<Item> WIRES = REGISTRY.register("wires", () -> new WiresItem());

	/**
	 * Reuses the block's path, so for example c_9_rocketbox names both the block and its item.
	 * Calling this twice for the same block would register one name twice, which DeferredRegister
	 * rejects. block.get() stays inside the supplier because calling it during class
	 * initialisation would fail before blocks exist.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
