/*
 * Defines a block that creates a navigator block entity, ticks it on the server only, and opens
 * its menu when used. Opening is allowed only on the server, only when the block sits on a
 * server-side ship, and only when the block entity reports the components it needs. Each failed
 * check sends the player a status message and returns FAIL. The open packet carries the block
 * position followed by every data slot value.
 */
package io.github.syledor.createairwork.block;

import io.github.syledor.createairwork.block.entity.NavigatorBlockEntity;
import io.github.syledor.createairwork.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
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
import org.valkyrienskies.core.api.ships.ServerShip;
import org.valkyrienskies.core.api.ships.Ship;
import org.valkyrienskies.mod.common.VSGameUtilsKt;

public class NavigatorBlock extends BaseEntityBlock {

    public NavigatorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new NavigatorBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only the server does the checks and opens the menu; the client skips straight to the
        // final return.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            Ship ship = VSGameUtilsKt.getShipManagingPos(level, pos);
            // A position outside any ship yields no ship, and the instanceof test also rejects
            // null, so this one test covers both an off-ship block and a non-server ship.
            if (!(ship instanceof ServerShip)) {
                player.m_5661_(Component.m_237113_("§cНаводчик должен быть на корабле!"), true);
                return InteractionResult.FAIL;
            }

            BlockEntity be = level.m_7702_(pos);
            if (be instanceof NavigatorBlockEntity navigator) {
                if (!navigator.hasRequiredComponents(level)) {
                    player.m_5661_(Component.m_237113_("§cНужен хотя бы 1 двигатель и 1 гироскоп на корабле!"), true);
                    return InteractionResult.FAIL;
                }

                // The position is written into the open packet so the client menu can find this
                // block, and the data slots follow, since their own sync arrives after the screen
                // is made.
                NetworkHooks.openScreen(serverPlayer, navigator, buf -> {
                    buf.m_130064_(pos);
                    // Each data slot is written as an int in index order. The reader must consume
                    // the position first and then the same number of ints in the same order.
                    for (int i = 0; i < navigator.data.m_6499_(); i++) buf.writeInt(navigator.data.m_6413_(i));
                });
            }
        }
        // The result is the side-dependent success value. It is also returned on the server when
        // the block entity is missing or is of another type, so FAIL comes only from the two
        // checks above.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Without a client ticker, serverTick runs only in server levels. The helper returns a
        // ticker only when the requested type is the navigator type.
        if (level.f_46443_) return null;
        return m_152132_(type, ModBlockEntities.NAVIGATOR.get(),
                (lvl, pos, st, be) -> NavigatorBlockEntity.serverTick(lvl, pos, st, be));
    }
}
