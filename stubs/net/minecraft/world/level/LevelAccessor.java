// Stand-in for Minecraft's LevelAccessor (host stub).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelReader {
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    void m_7106_(ParticleOptions particle, double x, double y, double z, double vx, double vy, double vz);
}
