// Stand-in for catnip's Pointing (host stub): which way a scene's control icon points.
package net.createmod.catnip.math;

public enum Pointing { UP, LEFT, DOWN, RIGHT }
