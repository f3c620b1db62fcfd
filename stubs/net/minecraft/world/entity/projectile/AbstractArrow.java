// Stand-in for Minecraft's AbstractArrow (host stub): moves by its velocity each tick, with drag and gravity,
// and calls onHitBlock when it enters a non-air block.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    public boolean f_36703_;
    private double baseDamage = 2.0;
    private int knockback;
    private boolean crit;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20186_() + shooter.m_20192_() - 0.1, shooter.m_20189_(), level);
        m_5602_(shooter);
    }

    public void m_36781_(double damage) { baseDamage = damage; }
    public double m_36789_() { return baseDamage; }
    public void m_36735_(int knockback) { this.knockback = knockback; }
    public int m_150123_() { return knockback; }
    public void m_36762_(boolean crit) { this.crit = crit; }
    public boolean m_36792_() { return crit; }

    protected abstract ItemStack m_7941_();

    protected void m_7761_(LivingEntity target) { }

    /**
     * Only marks the arrow as stuck; Minecraft's version also changes its motion and plays a hit
     * sound.
     */
    protected void m_8060_(BlockHitResult hit) { f_36703_ = true; }

    protected void m_5790_(EntityHitResult hit) { }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_36703_) return;
        Vec3 from = m_20182_(), motion = m_20184_();
        BlockPos last = m_20183_();
        // Checks four points per block of speed for a non-air block, not Minecraft's raycast
        // against block shapes, and never tests entities, so this tick never calls m_5790_.
        int steps = Math.max(1, (int) Math.ceil(motion.m_82553_() * 4));
        for (int i = 1; i <= steps; i++) {
            Vec3 at = from.m_82549_(motion.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_);
            if (!pos.equals(last) && !m_9236_().m_8055_(pos).m_60795_()) {
                m_146884_(at);
                m_8060_(new BlockHitResult(at, face(last, pos), pos, false));
                return;
            }
            last = pos;
        }
        m_146884_(from.m_82549_(motion));
        // Drag is always 0.99 in this stub, while Minecraft slows arrows more in water.
        motion = motion.m_82490_(0.99);
        m_20256_(m_20068_() ? motion : motion.m_82520_(0, -0.05, 0));
    }

    /** The face of the entered block that looks back toward where the arrow came from. */
    private static Direction face(BlockPos from, BlockPos into) {
        int dx = from.m_123341_() - into.m_123341_(), dy = from.m_123342_() - into.m_123342_(), dz = from.m_123343_() - into.m_123343_();
        if (dy != 0) return dy > 0 ? Direction.UP : Direction.DOWN;
        if (dx != 0) return dx > 0 ? Direction.EAST : Direction.WEST;
        return dz > 0 ? Direction.SOUTH : Direction.NORTH;
    }
}
