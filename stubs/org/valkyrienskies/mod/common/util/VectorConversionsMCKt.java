// Stand-in for Valkyrien Skies' VectorConversionsMCKt (host stub): Minecraft to JOML vectors.
package org.valkyrienskies.mod.common.util;

import net.minecraft.core.Vec3i;

import org.joml.Vector3d;

public class VectorConversionsMCKt {
    public static Vector3d toJOMLD(Vec3i v) { return new Vector3d(v.m_123341_(), v.m_123342_(), v.m_123343_()); }
}
