/*
 * Defines a directional block that hangs on the face of a neighbour and stores its FACING and
 * POWERED state. Placement is refused when the supporting block cannot hold that face. On each
 * neighbour change the server drops the block if its support is gone, otherwise it keeps POWERED
 * in step with the signal and passes the signal strength to the block entity's engines. Placing it
 * with a signal already present passes that signal at once. Using it opens a screen on the client
 * directly, without a server menu, and it has no ticker.
 */
package io.github.syledor.createairwork.block;

import io.github.syledor.createairwork.block.entity.RocketDataLinkBlockEntity;
import io.github.syledor.createairwork.client.RocketDataLinkClientHandler;
import io.github.syledor.createairwork.registry.ModBlockEntities;

import java.util.EnumMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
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
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

import org.jetbrains.annotations.Nullable;

public class RocketDataLinkBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    /**
     * Shapes are in 1/16-block units: a 14 by 14 face, 10 deep, flush against the side opposite
     * FACING. For example, UP spans y 0 to 10, so it rests on the block below, and NORTH spans z 6
     * to 16, touching the block to the south.
     */
    private static final EnumMap<Direction, VoxelShape> SHAPES = new EnumMap<>(Direction.class);
    static {
        SHAPES.put(Direction.UP, Block.m_49796_(1, 0, 1, 15, 10, 15));
        SHAPES.put(Direction.DOWN, Block.m_49796_(1, 6, 1, 15, 16, 15));
        SHAPES.put(Direction.NORTH, Block.m_49796_(1, 1, 6, 15, 15, 16));
        SHAPES.put(Direction.SOUTH, Block.m_49796_(1, 1, 0, 15, 15, 10));
        SHAPES.put(Direction.WEST, Block.m_49796_(6, 1, 1, 16, 15, 15));
        SHAPES.put(Direction.EAST, Block.m_49796_(0, 1, 1, 10, 15, 15));
    }

    public RocketDataLinkBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // New blocks default to facing up and unpowered, until placement replaces that state.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.UP)
                .m_61124_(POWERED, false));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPES.getOrDefault(state.m_61143_(FACING), SHAPES.get(Direction.UP));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, POWERED);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The clicked face becomes FACING, and the support is the block behind it. For example,
        // clicking the top of a block at y 64 places the link at y 65 facing UP, with its support
        // at y 64.
        Direction facing = context.m_43719_();
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();

        BlockPos attachedPos = pos.m_121945_(facing.m_122424_());
        if (!canAttachTo(level, attachedPos, facing)) {
            // Returning null here cancels the placement.
            return null;
        }

        // Any signal level above 0 counts as powered, so the block is placed already matching its
        // neighbours.
        int power = level.m_277086_(pos);
        return this.m_49966_()
                .m_61124_(FACING, facing)
                .m_61124_(POWERED, power > 0);
    }

    private boolean canAttachTo(LevelReader level, BlockPos pos, Direction facing) {
        BlockState state = level.m_8055_(pos);
        // The support's face that points in FACING is the face touching the data link, and that
        // face is the one being tested.
        return state.m_60783_(level, pos, facing);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        Direction facing = state.m_61143_(FACING);
        BlockPos attachedPos = pos.m_121945_(facing.m_122424_());
        return canAttachTo(level, attachedPos, facing);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (!level.f_46443_) {
            if (!m_7898_(state, level, pos)) {
                // The block is removed with drops. The early return stops the power code below
                // from running on a block that is gone.
                level.m_46961_(pos, true);
                return;
            }

            int newPower = level.m_277086_(pos);
            boolean wasPowered = state.m_61143_(POWERED);
            boolean isPowered = newPower > 0;

            // The state is written only when POWERED actually flips. Flag 3 both notifies
            // neighbours and sends the change to clients.
            if (isPowered != wasPowered) {
                level.m_7731_(pos, state.m_61124_(POWERED, isPowered), 3);
            }

            BlockEntity be = level.m_7702_(pos);
            if (be instanceof RocketDataLinkBlockEntity dataLink) {
                // The engines are updated on every neighbour change, even when POWERED did not
                // flip. This way strength changes such as 15 to 7, and a drop to 0, still reach
                // them.
                dataLink.updateAllEnginesPower(newPower);
            }
        }
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);

        // Only a nonzero signal is pushed when the block is placed; an unpowered placement leaves
        // the engines as they were.
        if (!level.f_46443_) {
            int power = level.m_277086_(pos);
            if (power > 0) {
                BlockEntity be = level.m_7702_(pos);
                if (be instanceof RocketDataLinkBlockEntity dataLink) {
                    dataLink.updateAllEnginesPower(power);
                }
            }
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof RocketDataLinkBlockEntity dataLink) {
            if (level.f_46443_) {
                // DistExecutor limits the client handler call to the client side, so the server
                // never calls it. The server still returns SUCCESS without doing anything.
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    RocketDataLinkClientHandler.openScreen(dataLink));
            }
            return InteractionResult.SUCCESS;
        }
        // If no data link block entity is at this position, the interaction passes to other
        // handlers.
        return InteractionResult.PASS;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return ModBlockEntities.ROCKET_DATA_LINK.get().m_155264_(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is supplied on either side; all updates come from neighbour changes and
        // placement.
        return null;
    }
}
