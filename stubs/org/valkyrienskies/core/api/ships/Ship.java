// Stand-in for Valkyrien Skies' Ship (host stub): id, shipyard box, transform, velocity and omega.
package org.valkyrienskies.core.api.ships;

import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.joml.primitives.AABBic;
import org.valkyrienskies.core.api.ships.properties.ShipTransform;

public abstract class Ship {
    private final long id;
    private final AABBic shipAABB;
    private final String dimension;
    private ShipTransform transform;
    private Vector3dc velocity = new Vector3d();
    private Vector3dc omega = new Vector3d();

    protected Ship(long id, AABBic shipAABB, ShipTransform transform, String dimension) {
        this.id = id;
        this.shipAABB = shipAABB;
        this.transform = transform;
        this.dimension = dimension;
    }

    public long getId() { return id; }

    /** The ship's blocks in the shipyard, bounds inclusive. */
    public AABBic getShipAABB() { return shipAABB; }

    public ShipTransform getTransform() { return transform; }

    public Vector3dc getVelocity() { return velocity; }

    public Vector3dc getOmega() { return omega; }

    public String getChunkClaimDimension() { return dimension; }

    public void setTransform(ShipTransform transform) { this.transform = transform; }

    public void setVelocity(Vector3dc velocity) { this.velocity = new Vector3d(velocity); }

    public void setOmega(Vector3dc omega) { this.omega = new Vector3d(omega); }
}
