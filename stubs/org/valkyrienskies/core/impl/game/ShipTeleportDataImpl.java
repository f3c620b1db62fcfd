// Stand-in for Valkyrien Skies' ShipTeleportDataImpl (host stub): where a teleport puts a ship.
package org.valkyrienskies.core.impl.game;

import org.joml.Quaterniondc;
import org.joml.Vector3dc;

public class ShipTeleportDataImpl {
    public final Vector3dc newPos;
    public final Quaterniondc newRot;
    public final Vector3dc newVel;
    public final Vector3dc newOmega;
    public final String newDimension;
    public final Double newScale;

    public ShipTeleportDataImpl(Vector3dc newPos, Quaterniondc newRot, Vector3dc newVel, Vector3dc newOmega,
                                String newDimension, Double newScale) {
        this.newPos = newPos;
        this.newRot = newRot;
        this.newVel = newVel;
        this.newOmega = newOmega;
        this.newDimension = newDimension;
        this.newScale = newScale;
    }
}
