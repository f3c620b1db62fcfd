/*
 * Keeps one optional block position as a flag plus three integer coordinates, changed only through
 * setTarget and read through the getters; the two overridden tag methods move the same four values
 * into and out of a CompoundTag under matching keys.
 */
package hi.block.entity;

import hi.init.CreateTheAirWarsModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TomahawkBlockEntity extends BlockEntity {

    /**
     * The coordinates mean something only once hasTarget is true; before setTarget runs, they stay
     * 0.
     */
    private boolean hasTarget = false;
    private int targetX, targetY, targetZ;

    public TomahawkBlockEntity(BlockPos pos, BlockState state) {
        super(CreateTheAirWarsModBlockEntities.TOMAHAWK.get(), pos, state);
    }

    public boolean hasTarget() { return hasTarget; }
    public int getTargetX() { return targetX; }
    public int getTargetY() { return targetY; }
    public int getTargetZ() { return targetZ; }

    /**
     * Each call overwrites the previous target, and nothing here sets hasTarget back to false.
     */
    public void setTarget(int x, int y, int z) {
        this.hasTarget = true;
        this.targetX   = x;
        this.targetY   = y;
        this.targetZ   = z;
        m_6596_();
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // These key names must stay identical to the ones written in m_183515_.
        hasTarget = tag.m_128471_("hasTarget");
        targetX   = tag.m_128451_("targetX");
        targetY   = tag.m_128451_("targetY");
        targetZ   = tag.m_128451_("targetZ");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128379_("hasTarget", hasTarget);
        tag.m_128405_("targetX", targetX);
        tag.m_128405_("targetY", targetY);
        tag.m_128405_("targetZ", targetZ);
    }
}
