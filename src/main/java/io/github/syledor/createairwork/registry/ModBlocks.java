/*
 * Registers the four mod blocks in a deferred register under createairwork. Each supplier builds
 * its block class from its own properties chain. ModItems and ModBlockEntities read the blocks
 * back through these RegistryObjects.
 */
package io.github.syledor.createairwork.registry;

import io.github.syledor.createairwork.block.GyroscopeBlock;
import io.github.syledor.createairwork.block.NavigatorBlock;
import io.github.syledor.createairwork.block.RocketDataLinkBlock;
import io.github.syledor.createairwork.block.RocketEngineBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "createairwork");

    /**
     * Gyroscope, navigator and data link all use 3.5f in their chain and differ only by map colour
     * and block class.
     */
    public static final RegistryObject<Block> GYROSCOPE = BLOCKS.register("gyroscope", () ->
            new GyroscopeBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60978_(3.5f).m_60999_()));

    /**
     * The engine differs from the other three blocks: it uses 4.0f instead of 3.5f and has one
     * extra call at the end of its chain.
     */
    public static final RegistryObject<Block> ROCKET_ENGINE = BLOCKS.register("rocket_engine", () ->
            new RocketEngineBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283750_).m_60978_(4.0f).m_60999_().m_60955_()));

    public static final RegistryObject<Block> NAVIGATOR = BLOCKS.register("navigator", () ->
            new NavigatorBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283743_).m_60978_(3.5f).m_60999_()));

    public static final RegistryObject<Block> ROCKET_DATA_LINK = BLOCKS.register("rocket_data_link", () ->
            new RocketDataLinkBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283772_).m_60978_(3.5f).m_60999_()));
}
