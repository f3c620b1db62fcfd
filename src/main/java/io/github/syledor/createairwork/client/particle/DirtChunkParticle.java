/*
 * Client-side debris particle that starts from the given velocity plus random spread and a slight
 * upward push, and lives 15 to 24 ticks at a small size. Each tick it ages, fades over the last
 * 30% of its life, falls under scaled gravity, moves with collision, slows by drag, bounces weakly
 * on the ground and spins at a fixed rate. The nested Provider builds each particle and gives it a
 * sprite from its set.
 */
package io.github.syledor.createairwork.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class DirtChunkParticle extends TextureSheetParticle {
    private final float rotSpeed;
    private final boolean hasPhysics;

    protected DirtChunkParticle(ClientLevel level, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);

        // Initial velocity - small random spread
        this.f_107215_ = xSpeed + (Math.random() - 0.5) * 0.1;
        // The random term is only added and lies in [0, 0.05), so vertical speed never starts
        // below the supplied value.
        this.f_107216_ = ySpeed + Math.random() * 0.05; // Slight upward bias
        this.f_107217_ = zSpeed + (Math.random() - 0.5) * 0.1;

        // Lifetime - short life for debris particles
        this.f_107225_ = 15 + this.f_107223_.m_188503_(10); // 15 - 24 ticks

        // Scales the 0.04 pull in tick: 0.04 × 0.8 = 0.032 is taken off vertical speed every tick.
        this.f_107226_ = 0.8F; // Gravity scale used in tick
        this.hasPhysics = true;
        // The spin step lies in (-0.1, 0.1) per tick and stays fixed for the particle's whole
        // life.
        this.rotSpeed = (float) (Math.random() - 0.5) * 0.2F;
        // Small size
        this.f_107663_ = 0.1F + this.f_107223_.m_188501_() * 0.05F;

        // Fully opaque at start
        this.f_107230_ = 1.0F;
    }

    @Override
    public void m_5989_() {
        // Saves the position before any movement, so previous and current positions differ by
        // exactly this tick's move.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // The post-increment compares the old age, so with lifetime 20 the particle is removed on
        // the call where age is already 20.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }

        // Fade out near end of life
        float lifeRatio = (float) this.f_107224_ / (float) this.f_107225_;
        if (lifeRatio > 0.7F) {
            // Alpha falls linearly from 1 at ratio 0.7 to 0 at ratio 1; for example, ratio 0.85
            // gives 1 − 0.15/0.3 = 0.5.
            this.f_107230_ = 1.0F - (lifeRatio - 0.7F) / 0.3F;
        }

        // Apply gravity
        this.f_107216_ -= 0.04 * this.f_107226_;

        // Move with collision
        this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);

        // Slow down
        this.f_107215_ *= 0.98;
        this.f_107216_ *= 0.98;
        this.f_107217_ *= 0.98;

        // Bounce slightly on ground
        if (this.f_107218_) {
            // This runs after drag, so a grounded particle keeps about 0.98 × 0.7 ≈ 0.69 of its
            // horizontal speed, and a downward vertical speed turns into 30% of it upward.
            this.f_107215_ *= 0.7;
            this.f_107217_ *= 0.7;
            this.f_107216_ *= -0.3; // Small bounce
        }

        this.f_107204_ = this.f_107231_;
        this.f_107231_ += this.rotSpeed;

    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    /**
     * Provider for creating particles
     */
    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                                double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {
            DirtChunkParticle particle = new DirtChunkParticle(level, x, y, z, xSpeed, ySpeed, zSpeed);
            particle.m_108335_(sprites);
            return particle;
        }
    }
}
