// Stand-in for Forge's FluidUtil (host stub): empties the held bucket into the block entity's fluid handler.
package net.minecraftforge.fluids;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class FluidUtil {
    /**
     * Only pours a held BucketItem's whole 1000 units into the handler; Forge's version also fills
     * containers from the handler and works with any fluid container item.
     */
    public static boolean interactWithFluidHandler(Player player, InteractionHand hand, Level level, BlockPos pos, Direction side) {
        BlockEntity be = level.m_7702_(pos);
        if (be == null || !(player.m_21120_(hand).m_41720_() instanceof BucketItem bucket)) return false;
        IFluidHandler handler = be.getCapability(ForgeCapabilities.FLUID_HANDLER, side).resolve().orElse(null);
        FluidStack full = new FluidStack(bucket.getFluid(), FluidStack.BUCKET_VOLUME);
        if (handler == null || handler.fill(full, IFluidHandler.FluidAction.SIMULATE) < FluidStack.BUCKET_VOLUME) return false;
        handler.fill(full, IFluidHandler.FluidAction.EXECUTE);
        if (!player.m_150110_().f_35937_) player.m_21008_(hand, new ItemStack(Items.f_42446_));
        return true;
    }
}
