/*
 * Each client tick, outlines the engines stored on a data link item held in either hand, checking
 * the main hand before the offhand.
 */
package io.github.syledor.createairwork.client;

import io.github.syledor.createairwork.item.RocketDataLinkItem;

import net.createmod.catnip.outliner.Outliner;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

/**
 * Outlines the engines selected on a held data link item; each outline fades unless shown again
 * the next tick.
 */
public class RocketDataLinkOutlineHandler {

    public static void clientTick() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;
        ItemStack stack = player.m_21205_();
        // The main hand wins; the offhand is checked only when the main hand holds no data link.
        if (!(stack.m_41720_() instanceof RocketDataLinkItem)) stack = player.m_21206_();
        // An untagged stack has no selection; reading it would add an empty tag.
        if (!(stack.m_41720_() instanceof RocketDataLinkItem) || !stack.m_41782_()) return;

        for (BlockPos pos : RocketDataLinkItem.getSelectedEngines(stack)) {
            Outliner.getInstance().showAABB(pos, new AABB(pos)).colored(0x55FF55).lineWidth(1 / 16f);
        }
    }
}
