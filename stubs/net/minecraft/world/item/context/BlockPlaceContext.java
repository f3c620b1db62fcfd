// Stand-in for Minecraft's BlockPlaceContext (host stub): places in the clicked block when it is air, else beside it.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos pos;
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.m_43718_());
        // Only air can be replaced in this stub, while Minecraft also replaces replaceable blocks
        // such as tall grass.
        replaceClicked = context.m_43725_().m_8055_(context.m_8083_()).m_60795_();
        pos = replaceClicked ? context.m_8083_() : context.m_8083_().m_121945_(context.m_43719_());
    }

    @Override
    public BlockPos m_8083_() { return pos; }

    public boolean m_7059_() { return m_43725_().m_8055_(pos).m_60795_(); }

    public Direction m_7820_() {
        float xRot = m_43723_() == null ? 0 : m_43723_().m_146909_();
        if (xRot > 45) return Direction.DOWN;
        return xRot < -45 ? Direction.UP : m_8125_();
    }
}
