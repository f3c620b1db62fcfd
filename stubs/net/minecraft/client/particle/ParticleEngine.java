// Stand-in for Minecraft's ParticleEngine (host stub): makes particles through the registered providers and ticks them.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();

    /** Host: a provider that needs no sprites. */
    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(type, provider);
    }

    /** Host: the provider gets a sprite set holding one sprite named after the type. */
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        // Minecraft fills this set from the type's particle definition on resource reload, often
        // with several frames.
        MutableSpriteSet sprites = new MutableSpriteSet();
        sprites.sprites.add(new TextureAtlasSprite(String.valueOf(ForgeRegistries.PARTICLE_TYPES.getKey(type))));
        providers.put(type, registration.m_107419_(sprites));
    }

    /** Makes and adds a particle through the type's provider; null when none is registered. */
    @SuppressWarnings("unchecked")
    public Particle m_107370_(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options.m_6012_());
        if (provider == null) return null;
        Particle particle = provider.m_6966_(options, Minecraft.m_91087_().f_91073_, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) m_107344_(particle);
        return particle;
    }

    /**
     * Added at once with no cap, whereas Minecraft queues new particles until its next tick and
     * caps each render type.
     */
    public void m_107344_(Particle particle) { particles.add(particle); }

    /** Host: ticks every particle and drops the dead. */
    public void tick() {
        for (Particle particle : List.copyOf(particles)) particle.m_5989_();
        particles.removeIf(p -> !p.m_107276_());
    }

    /** Host: the live particles (the host may clear it). */
    public List<Particle> particles() { return particles; }

    /** Host: the particle types that have a provider, for the loader's report. */
    public Map<ParticleType<?>, ParticleProvider<?>> providers() { return providers; }

    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }

    static class MutableSpriteSet implements SpriteSet {
        final List<TextureAtlasSprite> sprites = new ArrayList<>();

        public TextureAtlasSprite m_5819_(int age, int lifetime) { return sprites.get(age * (sprites.size() - 1) / lifetime); }

        public TextureAtlasSprite m_213979_(RandomSource random) { return sprites.get(random.m_188503_(sprites.size())); }
    }
}
