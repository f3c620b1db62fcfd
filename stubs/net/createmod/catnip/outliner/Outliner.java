// Stand-in for catnip's Outliner (host stub): outlines by slot, each living 2 client ticks unless shown again.
package net.createmod.catnip.outliner;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.phys.AABB;

public class Outliner {
    private static final Outliner INSTANCE = new Outliner();
    private final Map<Object, Outline> outlines = new LinkedHashMap<>();

    public static Outliner getInstance() { return INSTANCE; }

    public Outline.OutlineParams showAABB(Object slot, AABB bb) {
        Outline outline = outlines.computeIfAbsent(slot, k -> new Outline());
        outline.bounds = bb;
        outline.ticksLeft = 2;
        return outline.params;
    }

    /** Host: called each client tick; drops outlines not shown again in time. */
    public void tickOutlines() { outlines.values().removeIf(outline -> --outline.ticksLeft <= 0); }

    /** Host: the boxes shown now, by slot. */
    public Map<Object, AABB> outlines() {
        Map<Object, AABB> shown = new LinkedHashMap<>();
        outlines.forEach((slot, outline) -> shown.put(slot, outline.bounds));
        return shown;
    }

    /** Host: the params of the outline in a slot, or null. */
    public Outline.OutlineParams params(Object slot) {
        Outline outline = outlines.get(slot);
        return outline == null ? null : outline.params;
    }
}
