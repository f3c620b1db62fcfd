package hi.client.sound;

import hi.init.CreateTheAirWarsModSounds;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Looping sound tied to one block position, which ends itself when power is lost or the block
 * there is broken or replaced.
 */
@OnlyIn(Dist.CLIENT)
public class MachinegunLoopSound extends AbstractTickableSoundInstance {
    private final Level level;
    private final BlockPos pos;
    private final Block block;

    public MachinegunLoopSound(Level level, BlockPos pos) {
        super(CreateTheAirWarsModSounds.GUN_12_7MM_LOOP.get(), SoundSource.BLOCKS, RandomSource.m_216327_());
        this.level = level;
        this.pos = pos;
        this.block = level.m_8055_(pos).m_60734_();
        this.f_119578_ = true; // looping
        this.f_119579_ = 0;    // immediate
        this.f_119573_ = 0.8F; // volume
        this.f_119574_ = 1.0F; // pitch
        // Adding 0.5 puts the sound at the block's centre rather than its corner.
        this.f_119575_ = pos.m_123341_() + 0.5;
        this.f_119576_ = pos.m_123342_() + 0.5;
        this.f_119577_ = pos.m_123343_() + 0.5;
    }

    @Override
    public void m_7788_() {
        // Keep position centered on the block
        this.f_119575_ = pos.m_123341_() + 0.5;
        this.f_119576_ = pos.m_123342_() + 0.5;
        this.f_119577_ = pos.m_123343_() + 0.5;
        // Stop if powered off, or if the block it started with is gone
        int power = level.m_277086_(pos);
        // The loop also ends whenever f_46443_ is false, so it can stop without
        // MachinegunClientSound seeing the unpowered state.
        if (!level.f_46443_ || power <= 0 || !level.m_8055_(pos).m_60713_(block)) {
            this.m_119609_();
        }
    }
}
