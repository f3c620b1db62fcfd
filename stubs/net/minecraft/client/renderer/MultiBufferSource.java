// Stand-in for Minecraft's MultiBufferSource (host stub), with a recording source for tests.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /** Host: keeps every vertex ended, in world-relative coordinates after the pose. */
    class Recording implements MultiBufferSource {
        public record Vertex(RenderType type, float x, float y, float z, int r, int g, int b, int a) {}

        public final List<Vertex> vertices = new ArrayList<>();

        public VertexConsumer m_6299_(RenderType type) {
            return new VertexConsumer() {
                private float x, y, z;
                private int r = 255, g = 255, b = 255, a = 255;

                public VertexConsumer m_5483_(double vx, double vy, double vz) { x = (float) vx; y = (float) vy; z = (float) vz; return this; }

                public VertexConsumer m_6122_(int vr, int vg, int vb, int va) { r = vr; g = vg; b = vb; a = va; return this; }

                public VertexConsumer m_5601_(float nx, float ny, float nz) { return this; }

                public void m_5752_() { vertices.add(new Vertex(type, x, y, z, r, g, b, a)); }
            };
        }

        /** The line segments drawn: each two vertices of the lines layer, in order. */
        public List<Vertex[]> lines() {
            List<Vertex> ends = vertices.stream().filter(v -> v.type() == RenderType.m_110504_()).toList();
            List<Vertex[]> lines = new ArrayList<>();
            for (int i = 0; i + 1 < ends.size(); i += 2) lines.add(new Vertex[] { ends.get(i), ends.get(i + 1) });
            return lines;
        }
    }
}
