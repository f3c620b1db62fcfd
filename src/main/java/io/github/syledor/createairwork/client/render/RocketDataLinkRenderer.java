/*
 * Renders the data link's connections, one straight line per linked engine. The pose stack starts
 * at the link's block origin, so each engine is placed by its offset in blocks from the link.
 * Every line runs from the link's centre to the engine's centre, with both ends sharing a
 * unit-length normal along the line.
 */
package io.github.syledor.createairwork.client.render;

import io.github.syledor.createairwork.block.entity.RocketDataLinkBlockEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;

/**
 * Draws a line from the centre of the data link to the centre of each linked engine.
 */
public class RocketDataLinkRenderer implements BlockEntityRenderer<RocketDataLinkBlockEntity> {

    public RocketDataLinkRenderer(BlockEntityRendererProvider.Context context) {
        // Plain lines need nothing from the context.
    }

    @Override
    public void m_6922_(RocketDataLinkBlockEntity dataLink, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {
        // Every line in one frame goes into the same line buffer.
        VertexConsumer lines = buffer.m_6299_(RenderType.m_110504_());
        PoseStack.Pose pose = poseStack.m_85850_();
        BlockPos origin = dataLink.m_58899_();

        for (BlockPos engine : dataLink.getLinkedEngines()) {
            // Offsets are relative to the link, whose block origin the pose stack sits at.
            float dx = engine.m_123341_() - origin.m_123341_();
            float dy = engine.m_123342_() - origin.m_123342_();
            float dz = engine.m_123343_() - origin.m_123343_();
            // Example: an engine 3 east and 4 south gives length 5 and the normal (0.6, 0, 0.8);
            // the line runs from (0.5, 0.5, 0.5) to (3.5, 0.5, 4.5).
            float length = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
            // Both vertices are the same opaque orange, so the line has no gradient.
            lines.m_252986_(pose.m_252922_(), 0.5f, 0.5f, 0.5f).m_6122_(255, 96, 0, 255)
                    .m_252939_(pose.m_252943_(), dx / length, dy / length, dz / length).m_5752_();
            lines.m_252986_(pose.m_252922_(), 0.5f + dx, 0.5f + dy, 0.5f + dz).m_6122_(255, 96, 0, 255)
                    .m_252939_(pose.m_252943_(), dx / length, dy / length, dz / length).m_5752_();
        }
    }
}
