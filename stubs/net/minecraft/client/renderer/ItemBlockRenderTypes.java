// Stand-in for Minecraft's ItemBlockRenderTypes (host stub): records each block's render layer.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;

public class ItemBlockRenderTypes {
    /** Host: the layers set, by block. */
    public static final Map<Block, RenderType> LAYERS = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) { LAYERS.put(block, type); }
}
