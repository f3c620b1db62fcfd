// Stand-in for Minecraft's BlockEntityRendererProvider (host stub).
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> m_173570_(Context context);

    /** Host: the renderers' context carries nothing the host draws with. */
    class Context {
    }
}
