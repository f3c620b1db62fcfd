// Stand-in for Valkyrien Skies' PhysShipImpl (host stub): keeps every force applied to its ship.
package org.valkyrienskies.core.impl.game.ships;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.valkyrienskies.core.api.ships.PhysShip;
import org.valkyrienskies.core.api.ships.ServerShip;
import org.valkyrienskies.core.api.ships.properties.ShipTransform;

public class PhysShipImpl implements PhysShip {
    /** A world-space force and the point it acts on, relative to the center of mass. */
    public record AppliedForce(Vector3dc force, Vector3dc pos) {}

    private final ServerShip ship;
    private final List<AppliedForce> forces = new ArrayList<>();

    public PhysShipImpl(ServerShip ship) { this.ship = ship; }

    @Override
    public ShipTransform getTransform() { return ship.getTransform(); }

    public void applyInvariantForceToPos(Vector3dc force, Vector3dc pos) {
        // This only records the force and never moves the ship, unlike Valkyrien Skies, where it
        // acts in the physics step.
        forces.add(new AppliedForce(new Vector3d(force), new Vector3d(pos)));
    }

    /** Host: the forces applied so far, oldest first. */
    public List<AppliedForce> getForces() { return forces; }
}
