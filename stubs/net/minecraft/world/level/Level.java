// Stand-in for Minecraft's Level (host stub): blocks in a map (absent = air), block entities, entities, the
// redstone signal each position receives (set by the host's caller), and records of explosions, sounds and particles.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(ResourceKey.<Level>m_135788_(new ResourceLocation("dimension")), new ResourceLocation("overworld"));
    public static final int MIN_Y = -64;

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    protected long gameTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Long, TreeSet<Integer>> columns = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final Map<BlockPos, Integer> signals = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particles> particles = new ArrayList<>();

    public record Explosion(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) { }

    public record Sound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { }

    public record Particles(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { }

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    protected Level(boolean isClientSide) { f_46443_ = isClientSide; }

    @Override
    public boolean m_5776_() { return f_46443_; }

    public long m_46467_() { return gameTime; }

    public ResourceKey<Level> m_46472_() { return f_46428_; }

    /**
     * Every position counts as loaded in this stub, unlike Minecraft, where unloaded chunks report
     * false.
     */
    public boolean m_46805_(BlockPos pos) { return true; }

    @Override
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        TreeSet<Integer> column = columns.get(column(x, z));
        return column == null || column.isEmpty() ? MIN_Y : column.last() + 1;
    }

    private static long column(int x, int z) { return ((long) x << 32) | (z & 0xFFFFFFFFL); }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        TreeSet<Integer> column = columns.computeIfAbsent(column(pos.m_123341_(), pos.m_123343_()), k -> new TreeSet<>());
        if (state.m_60795_()) {
            blocks.remove(pos);
            column.remove(pos.m_123342_());
        } else {
            blocks.put(pos, state);
            column.add(pos.m_123342_());
        }
        BlockEntity be = blockEntities.get(pos);
        if (be != null && old.m_60734_() != state.m_60734_()) {
            be.m_7651_();
            blockEntities.remove(pos);
            be = null;
        }
        if (!f_46443_) old.m_60734_().m_6810_(old, this, pos, state, false);
        if (be != null) {
            be.m_155250_(state);
        } else if (state.m_60734_() instanceof EntityBlock entityBlock) {
            be = entityBlock.m_142194_(pos, state);
            if (be != null) {
                be.m_142339_(this);
                blockEntities.put(pos, be);
            }
        }
        if (!f_46443_) state.m_60734_().m_6807_(state, this, pos, old, false);
        if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
        if ((flags & 1) != 0) {
            for (Direction d : Direction.values()) {
                BlockPos n = pos.m_121945_(d);
                BlockState ns = m_8055_(n);
                if (!ns.m_60795_()) ns.m_60734_().m_6861_(ns, this, n, state.m_60734_(), pos, false);
            }
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /**
     * Always leaves air in this stub; Minecraft leaves the position's fluid block, such as water,
     * in place.
     */
    public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    /**
     * The drop flag is ignored: nothing drops and no break effect plays, where Minecraft's version
     * does both.
     */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        return !m_8055_(pos).m_60795_() && m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** Tells clients of a change; only the server level has clients. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) { }

    /**
     * Reads the value the host stored through setSignal instead of working it out from neighboring
     * blocks as Minecraft does; positions never set give 0.
     */
    public int m_277086_(BlockPos pos) { return signals.getOrDefault(pos, 0); }

    /** Host: the redstone signal that reaches pos; the block there is told through its neighborChanged. */
    public void setSignal(BlockPos pos, int power) {
        signals.put(pos, power);
        BlockState state = m_8055_(pos);
        if (!state.m_60795_()) state.m_60734_().m_6861_(state, this, pos, Blocks.f_50016_, pos, false);
    }

    /**
     * Only records the explosion; no blocks break and no entities are hurt, unlike Minecraft.
     */
    public Explosion m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(source, x, y, z, power, interaction);
        explosions.add(explosion);
        return explosion;
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(x, y, z, Objects.requireNonNull(sound, "sound"), source, volume, pitch));
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        m_6263_(null, x, y, z, sound, source, volume, pitch);
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new Particles(particle, x, y, z, 1, vx, vy, vz, 0));
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Entity> entities() { return entities; }

    public abstract List<? extends Player> m_6907_();

    /** Host: one game tick of this level: block entity tickers, then entities. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void tick() {
        gameTime++;
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            BlockState state = m_8055_(be.m_58899_());
            if (be.m_58901_() || !(state.m_60734_() instanceof EntityBlock block)) continue;
            BlockEntityTicker ticker = block.m_142354_(this, state, be.m_58903_());
            if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
        }
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_()) e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
    }
}
