// Stand-in for Ponder's Selection (host stub): the blocks from one corner to the other, inclusive.
package net.createmod.ponder.api.scene;

import net.minecraft.core.BlockPos;

public record Selection(BlockPos from, BlockPos to) {}
