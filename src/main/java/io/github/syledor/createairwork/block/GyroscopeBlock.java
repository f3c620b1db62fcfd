/*
 * A block backed by a GyroscopeBlockEntity, drawn as a normal model. Using it on the server opens
 * the entity's menu and sends the block position and every data slot value in the same packet.
 * Ticking is attached on the server only, where GyroscopeBlockEntity.serverTick runs for each
 * gyroscope in the world.
 */
package io.github.syledor.createairwork.block;

import io.github.syledor.createairwork.block.entity.GyroscopeBlockEntity;
import io.github.syledor.createairwork.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class GyroscopeBlock extends BaseEntityBlock {

    public GyroscopeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new GyroscopeBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The menu is opened on the server; the position is written so GyroscopeMenu finds this
        // block, and the data slots follow, since their own sync arrives after the screen is made.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer
                && level.m_7702_(pos) instanceof GyroscopeBlockEntity gyroscope) {
            // The gyroscope block entity provides the menu; the lambda fills the extra buffer the
            // client-side menu constructor reads.
            NetworkHooks.openScreen(serverPlayer, gyroscope, buf -> {
                buf.m_130064_(pos);
                // One int per data slot, in index order from 0; the reader must read the same
                // count in the same order, or every value after the first mismatch shifts.
                for (int i = 0; i < gyroscope.data.m_6499_(); i++) buf.writeInt(gyroscope.data.m_6413_(i));
            });
        }
        // The result depends only on the side flag, so a client-side click reports a result even
        // though the menu is opened by the server.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Autopilot runs on the server only.
        if (level.f_46443_) return null;
        // The ticker is built against the registered GYROSCOPE type, so serverTick is attached
        // only when the requested type is that one.
        return m_152132_(type, ModBlockEntities.GYROSCOPE.get(), GyroscopeBlockEntity::serverTick);
    }
}
