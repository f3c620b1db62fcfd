/*
 * Client-side smoke particle: its provider builds one instance per spawn request and hands it the
 * shared sprite set. The constructor scales the particle's size by the spawn velocity's length,
 * keeps that scaled size as baseSize and damps the velocity to one percent. Each tick, after the
 * superclass update, a progress ratio from f_107224_ over f_107225_ picks one of the first four
 * sprite frames, lowers alpha and grows the size from baseSize. It also adds a small upward push
 * to the vertical velocity.
 */
package hi.client.particle;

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
public class MachinegunSmokeParticle extends TextureSheetParticle {
    /**
     * Kept so each tick can choose a frame by index from the same set the provider supplied.
     */
    private final SpriteSet spriteSet;
    /**
     * Size after the velocity scaling in the constructor; the per-tick growth multiplies this
     * value rather than the current size, so growth does not compound.
     */
    private final float baseSize;

    public static MachinegunSmokeParticleProvider provider(SpriteSet spriteSet) {
        return new MachinegunSmokeParticleProvider(spriteSet);
    }

    public static class MachinegunSmokeParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public MachinegunSmokeParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {
            // Every call returns a new particle; the particle type argument is not used.
            return new MachinegunSmokeParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected MachinegunSmokeParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
            SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_107250_(0.9F, 0.9F);
        float velocityLen = (float) Math.sqrt(vx * vx + vy * vy + vz * vz);
        // The velocity length is capped at 4, so the multiplier runs from 1 to 5. For example,
        // length 0 gives a scale of 2.2, length 3 gives 8.8, and any length of 4 or more gives 11.
        float sizeMultiplier = 1.0F + Math.min(4.0F, velocityLen);
        this.f_107663_ *= 2.2F * sizeMultiplier; // Enlarge and scale with velocity
        this.baseSize = this.f_107663_;
        this.f_107225_ = 200;
        this.f_107226_ = 0.0F; // No gravity
        this.f_107219_ = false; // No block collision
        // Spawn velocity is cut to one percent, and the vertical part gets an extra 0.01, so even
        // a zero-velocity puff rises.
        this.f_107215_ = vx * 0.01;
        this.f_107216_ = 0.01 + vy * 0.01;
        this.f_107217_ = vz * 0.01;
        this.m_108339_(spriteSet);
        this.f_107230_ = 0.9F;
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        if (!this.f_107220_) {
            // Display first 4 frames of smoke animation, holding on last frame
            float progress = (float) this.f_107224_ / (float) this.f_107225_;
            // Progress 0.5 gives frame 2, and anything from 0.75 up gives frame 3. The min keeps
            // the index at 3 when progress reaches 1 and the product hits 4.
            int frame = Math.min(3, (int) (progress * 4.0F));
            this.m_108337_(spriteSet.m_5819_(frame, 4));
            // Alpha falls linearly from 0.9 at spawn to 0.1 at progress 1, and only then to zero
            // beyond it.
            this.f_107230_ = Math.max(0.0F, 0.9F - progress * 0.8F); // Fade out
            // Size expands over the particle's lifetime
            this.f_107663_ = Math.max(0.2F, baseSize * (1.0F + progress * 1.2F));
            this.f_107216_ += 0.0005; // slight upward drift
        }
    }
}
