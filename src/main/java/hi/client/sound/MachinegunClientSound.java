/*
 * Starts and stops one looping machinegun sound per block position, driven by repeated tick calls
 * for that position. Sounds are kept in a static map keyed by the position packed into a long.
 * While the position has signal above zero, a new loop is created and played whenever none is
 * stored or the sound manager check on the stored one fails, so a loop that ended by itself is
 * restarted on the next tick. When the signal drops to zero, the stored loop is stopped and its
 * entry removed.
 */
package hi.client.sound;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class MachinegunClientSound {
    /**
     * An entry is removed only by an unpowered tick for that position, so a loop that ended by
     * itself stays mapped until it is replaced or removed.
     */
    private static final Map<Long, MachinegunLoopSound> ACTIVE = new HashMap<>();

    public static void tick(Level level, BlockPos pos) {
        SoundManager soundManager = Minecraft.m_91087_().m_91106_();
        long key = pos.m_121878_();
        boolean powered = level.m_277086_(pos) > 0;
        MachinegunLoopSound current = ACTIVE.get(key);
        if (powered) {
            if (current == null || !soundManager.m_120403_(current)) {
                MachinegunLoopSound sound = new MachinegunLoopSound(level, pos);
                ACTIVE.put(key, sound);
                soundManager.m_120367_(sound);
            }
            // Returns early so a powered position never reaches the stop branch below.
            return;
        }
        // Unpowered: stop for this machinegun
        if (current != null) {
            soundManager.m_120399_(current);
            ACTIVE.remove(key);
        }
    }
}
