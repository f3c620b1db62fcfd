/*
 * A directional rocket engine block that tracks its own redstone power in its block state and owns
 * a RocketEngineBlockEntity. Placement sets both properties from the click and the current signal;
 * neighbour changes then keep POWERED in step, writing the state only when the value flips.
 * Ticking is split by side, so one engine runs a server and a client tick in parallel.
 */
package io.github.syledor.createairwork.block;

import io.github.syledor.createairwork.block.entity.RocketEngineBlockEntity;
import io.github.syledor.createairwork.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import org.jetbrains.annotations.Nullable;

/**
 * FACING is the exhaust side; POWERED is the engine's own redstone signal, which turns off the
 * debris it throws.
 */
public class RocketEngineBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    public RocketEngineBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state must carry a value for both properties; it is used whenever a state is
        // made without placement.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(POWERED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be listed here, because every other method in the class sets them
        // with m_61124_.
        builder.m_61104_(FACING, POWERED);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The exhaust points out of the clicked face.
        return this.m_49966_()
                .m_61124_(FACING, context.m_43719_())
                .m_61124_(POWERED, context.m_43725_().m_277086_(context.m_8083_()) > 0);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Recomputed on every neighbour change, on both sides, but only the server writes it.
        boolean isPowered = level.m_277086_(pos) > 0;
        // Comparing first keeps the block from rewriting itself on every update. Example: signal 0
        // to 7 flips POWERED to true and writes; a later 7 to 12 leaves it true and writes
        // nothing.
        if (!level.f_46443_ && isPowered != state.m_61143_(POWERED)) {
            // Flag 3 both notifies neighbours and sends the change to clients.
            level.m_7731_(pos, state.m_61124_(POWERED, isPowered), 3);
        }
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed engine gets its own block entity, which holds the start state, ramp and
        // power.
        return new RocketEngineBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The server ramps the engine up; the client plays its sounds and throws debris.
        return level.f_46443_
                ? m_152132_(type, ModBlockEntities.ROCKET_ENGINE.get(), RocketEngineBlockEntity::clientTick)
                : m_152132_(type, ModBlockEntities.ROCKET_ENGINE.get(), RocketEngineBlockEntity::serverTick);
    }
}
