// Stand-in for Minecraft's Particle (host stub): position, motion, age and colour, no rendering.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107209_, f_107210_, f_107211_;
    protected double f_107212_, f_107213_, f_107214_;
    protected double f_107215_, f_107216_, f_107217_;
    protected boolean f_107218_;
    protected boolean f_107219_ = true;
    protected boolean f_107220_;
    protected float f_107221_ = 0.6F, f_107222_ = 1.8F;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    protected int f_107224_, f_107225_;
    protected float f_107226_;
    protected float f_107230_ = 1.0F;
    protected float f_107231_, f_107204_;
    protected float f_172258_ = 0.98F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        m_107250_(0.2F, 0.2F);
        m_107264_(x, y, z);
        f_107209_ = x;
        f_107210_ = y;
        f_107211_ = z;
        f_107225_ = (int) (4.0F / (f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    /** Host: takes the given motion as it is. */
    public Particle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this(level, x, y, z);
        // Minecraft instead adds random jitter to this motion and rescales it.
        f_107215_ = xSpeed;
        f_107216_ = ySpeed;
        f_107217_ = zSpeed;
    }

    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04 * f_107226_;
        m_6257_(f_107215_, f_107216_, f_107217_);
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
        if (f_107218_) {
            f_107215_ *= 0.7F;
            f_107217_ *= 0.7F;
        }
    }

    public abstract ParticleRenderType m_7556_();

    public void m_107274_() { f_107220_ = true; }

    public boolean m_107276_() { return !f_107220_; }

    protected void m_107250_(float width, float height) {
        f_107221_ = width;
        f_107222_ = height;
    }

    public void m_107264_(double x, double y, double z) {
        f_107212_ = x;
        f_107213_ = y;
        f_107214_ = z;
    }

    /** Host collision: with physics, a vertical step into a non-air block is not taken (landing when falling). */
    public void m_6257_(double dx, double dy, double dz) {
        // Minecraft collides the particle's box with block shapes on all three axes, whereas here
        // only the vertical step is tested, against air.
        boolean blocked = f_107219_ && dy != 0
                && !f_107208_.m_8055_(BlockPos.m_274561_(f_107212_, f_107213_ + dy, f_107214_)).m_60795_();
        f_107218_ = blocked && dy < 0;
        m_107264_(f_107212_ + dx, f_107213_ + (blocked ? 0 : dy), f_107214_ + dz);
    }
}
