// Stand-in for Minecraft's StateDefinition (host stub).
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final Block owner;
    private final Map<String, Property<?>> properties;

    private StateDefinition(Block owner, Map<String, Property<?>> properties) { this.owner = owner; this.properties = properties; }

    /** The state with every property at its first value. */
    public BlockState m_61090_() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : properties.values()) values.put(p, p.m_6908_().iterator().next());
        return new BlockState(owner, values);
    }

    public Property<?> m_61081_(String name) { return properties.get(name); }

    public java.util.Collection<Property<?>> m_61092_() { return properties.values(); }

    public static class Builder<O, S> {
        private final Block owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(Block owner) { this.owner = owner; }

        public Builder<O, S> m_61104_(Property<?>... added) {
            // A second property with the same name silently replaces the first here, while the
            // game's builder throws on a duplicate name.
            for (Property<?> p : added) properties.put(p.m_61708_(), p);
            return this;
        }

        public StateDefinition<O, S> m_61101_() { return new StateDefinition<>(owner, properties); }
    }
}
