/*
 * Registers one block entity type that pairs TomahawkBlockEntity with the TOMAHAWK block, so only
 * that block can hold it.
 */
package hi.init;

import hi.block.entity.TomahawkBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CreateTheAirWarsModBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "create_the_air_wars");
	/**
	 * The supplier runs at registration time, after blocks exist, which is why TOMAHAWK.get() may
	 * be called inside it.
	 */
	public static final RegistryObject<BlockEntityType<TomahawkBlockEntity>> TOMAHAWK = REGISTRY.register("tomahawk",
			() -> BlockEntityType.Builder.m_155273_(TomahawkBlockEntity::new, CreateTheAirWarsModBlocks.TOMAHAWK.get()).m_58966_(null));
}
