/*
 * Lets the item collect rocket engine positions in its stack's tag, under the "SelectedEngines"
 * list, before the data link block it places exists. Using it on a block of
 * ModBlocks.ROCKET_ENGINE toggles that position in the list, and an engine on a different ship
 * from the first listed one is refused. Using it while player.m_6144_() and stack.m_41782_() both
 * hold wipes the list. When m_7429_ places the block and finds a RocketDataLinkBlockEntity there,
 * every stored position goes to addEngine and the list is cleared. The three static helpers are
 * the only code that reads or writes that list.
 */
package io.github.syledor.createairwork.item;

import io.github.syledor.createairwork.block.entity.RocketDataLinkBlockEntity;
import io.github.syledor.createairwork.registry.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.valkyrienskies.core.api.ships.Ship;
import org.valkyrienskies.mod.common.VSGameUtilsKt;

public class RocketDataLinkItem extends BlockItem {

    public RocketDataLinkItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        
        // With no player there is nothing to report to, so the item does nothing and returns PASS.
        if (player == null) return InteractionResult.PASS;

        // This branch is checked before the engine test, so with m_6144_ true the list is wiped
        // even when the clicked block is an engine. The tag changes only where level.f_46443_ is
        // false, and m_19078_ picks the result from that same flag.
        if (player.m_6144_() && stack.m_41782_()) {
            if (!level.f_46443_) {
                clearSelectedEngines(stack);
                player.m_5661_(Component.m_237115_("createairwork.rocket_data_link.cleared")
                        .m_130940_(ChatFormatting.YELLOW), true);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        if (level.m_8055_(pos).m_60713_(ModBlocks.ROCKET_ENGINE.get())) {
            // Toggling runs only where level.f_46443_ is false, and the other side returns SUCCESS
            // at once, so the tag is edited on one side only.
            if (level.f_46443_) return InteractionResult.SUCCESS;
            List<BlockPos> selected = getSelectedEngines(stack);

            // A second click on a listed engine removes it, so this method never stores a position
            // twice.
            if (selected.contains(pos)) {
                selected.remove(pos);
                setSelectedEngines(stack, selected);
                player.m_5661_(Component.m_237115_("createairwork.rocket_data_link.deselected")
                        .m_130940_(ChatFormatting.YELLOW), true);
            } else {
                // Two null results count as the same ship, one null and one ship do not, and two
                // ships must share getId. For example, a first engine on ship id 4 and a clicked
                // engine on ship id 7 fail, as do a ship engine and one outside any ship.
                Ship clickedShip = VSGameUtilsKt.getShipManagingPos(level, pos);
                // Only the first entry is compared, because every later entry passed this same
                // check against it when it was added.
                if (!selected.isEmpty()) {
                    BlockPos firstEngine = selected.get(0);
                    Ship firstShip = VSGameUtilsKt.getShipManagingPos(level, firstEngine);
                    boolean sameShip = (clickedShip == firstShip) || 
                        (clickedShip != null && firstShip != null && clickedShip.getId() == firstShip.getId());
                    if (!sameShip) {
                        player.m_5661_(Component.m_237115_("createairwork.rocket_data_link.different_ship")
                                .m_130940_(ChatFormatting.RED), true);
                        // A rejected engine still returns CONSUME, and the stored list is left as
                        // it was.
                        return InteractionResult.CONSUME;
                    }
                }
                selected.add(pos);
                setSelectedEngines(stack, selected);
                // The count shown is the size after adding, so picking a third engine reports 3.
                player.m_5661_(Component.m_237110_("createairwork.rocket_data_link.selected", selected.size())
                        .m_130940_(ChatFormatting.GREEN), true);
            }
            return InteractionResult.CONSUME;
        }
        
        return super.m_6225_(context);
    }

    @Override
    protected boolean m_7429_(BlockPlaceContext context, BlockState state) {
        // The parent's m_7429_ places the block first; the engines are handed over only if it
        // returned true and only where level.f_46443_ is false.
        boolean placed = super.m_7429_(context, state);
        if (placed && !context.m_43725_().f_46443_) {
            BlockPos placedPos = context.m_8083_();
            // The block may have been placed next to the clicked position
            if (!state.m_60710_(context.m_43725_(), placedPos)) {
                placedPos = placedPos.m_121945_(context.m_43719_());
            }
            // If no RocketDataLinkBlockEntity is found, the positions are dropped anyway, because
            // the clear below runs after every successful server-side placement.
            BlockEntity be = context.m_43725_().m_7702_(placedPos);
            if (be instanceof RocketDataLinkBlockEntity dataLink) {
                List<BlockPos> engines = getSelectedEngines(context.m_43722_());
                for (BlockPos enginePos : engines) dataLink.addEngine(enginePos);
            }
            clearSelectedEngines(context.m_43722_());
        }
        return placed;
    }

    /**
     * Builds a new list on every call and returns it empty when the key is missing, so callers may
     * change it freely; changes reach the stack only through setSelectedEngines.
     */
    public static List<BlockPos> getSelectedEngines(ItemStack stack) {
        List<BlockPos> engines = new ArrayList<>();
        CompoundTag tag = stack.m_41784_();
        if (tag.m_128441_("SelectedEngines")) {
            ListTag list = tag.m_128437_("SelectedEngines", 10);
            for (int i = 0; i < list.size(); i++) {
                engines.add(NbtUtils.m_129239_(list.m_128728_(i)));
            }
        }
        return engines;
    }

    /**
     * Replaces the whole stored list with a fresh ListTag in the same order, so the first entry
     * stays the ship reference that m_6225_ compares against.
     */
    public static void setSelectedEngines(ItemStack stack, List<BlockPos> engines) {
        CompoundTag tag = stack.m_41784_();
        ListTag list = new ListTag();
        for (BlockPos pos : engines) list.add(NbtUtils.m_129224_(pos));
        tag.m_128365_("SelectedEngines", list);
    }

    /**
     * Removes only the "SelectedEngines" key and leaves any other data in the stack's tag.
     */
    public static void clearSelectedEngines(ItemStack stack) {
        stack.m_41784_().m_128473_("SelectedEngines");
    }
}
