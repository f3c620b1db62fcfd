// Stand-in for Valkyrien Skies' ShipTransform (host stub): position in world, position in ship, rotation.
package org.valkyrienskies.core.api.ships.properties;

import org.joml.Matrix4d;
import org.joml.Matrix4dc;
import org.joml.Quaterniond;
import org.joml.Quaterniondc;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public class ShipTransform {
    private final Vector3d positionInWorld;
    private final Vector3d positionInShip;
    private final Quaterniond shipToWorldRotation;

    public ShipTransform(Vector3dc positionInWorld, Vector3dc positionInShip, Quaterniondc shipToWorldRotation) {
        this.positionInWorld = new Vector3d(positionInWorld);
        this.positionInShip = new Vector3d(positionInShip);
        this.shipToWorldRotation = new Quaterniond(shipToWorldRotation);
    }

    public Vector3dc getPositionInWorld() { return positionInWorld; }

    public Vector3dc getPositionInShip() { return positionInShip; }

    public Quaterniondc getShipToWorldRotation() { return shipToWorldRotation; }

    /** Moves a ship-space point to the world: about the position in ship, rotated, then placed at the world position. */
    public Matrix4dc getShipToWorld() {
        // No scaling is applied here, unlike Valkyrien Skies' transform, which also scales by the
        // ship's scaling between the rotation and the shift.
        return new Matrix4d().translation(positionInWorld).rotate(shipToWorldRotation)
                .translate(-positionInShip.x, -positionInShip.y, -positionInShip.z);
    }
}
