/*
 * Declares the block entity types in a deferred register under the createairwork namespace. Each
 * entry pairs a block entity constructor with its block from ModBlocks. The suppliers run only
 * when the register fires, after blocks are registered, so ModBlocks lookups resolve by then.
 * Attaching this register to the mod event bus is left to the caller; nothing in this class does
 * it.
 */
package io.github.syledor.createairwork.registry;

import io.github.syledor.createairwork.block.entity.GyroscopeBlockEntity;
import io.github.syledor.createairwork.block.entity.NavigatorBlockEntity;
import io.github.syledor.createairwork.block.entity.RocketDataLinkBlockEntity;
import io.github.syledor.createairwork.block.entity.RocketEngineBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "createairwork");

    /**
     * Each type names exactly one block here, so a second block sharing this block entity would
     * have to be passed in the same call.
     */
    public static final RegistryObject<BlockEntityType<GyroscopeBlockEntity>> GYROSCOPE =
            BLOCK_ENTITIES.register("gyroscope", () -> BlockEntityType.Builder.m_155273_(GyroscopeBlockEntity::new, ModBlocks.GYROSCOPE.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<RocketEngineBlockEntity>> ROCKET_ENGINE =
            BLOCK_ENTITIES.register("rocket_engine", () -> BlockEntityType.Builder.m_155273_(RocketEngineBlockEntity::new, ModBlocks.ROCKET_ENGINE.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<NavigatorBlockEntity>> NAVIGATOR =
            BLOCK_ENTITIES.register("navigator", () -> BlockEntityType.Builder.m_155273_(NavigatorBlockEntity::new, ModBlocks.NAVIGATOR.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<RocketDataLinkBlockEntity>> ROCKET_DATA_LINK =
            BLOCK_ENTITIES.register("rocket_data_link", () -> BlockEntityType.Builder.m_155273_(RocketDataLinkBlockEntity::new, ModBlocks.ROCKET_DATA_LINK.get()).m_58966_(null));
}
