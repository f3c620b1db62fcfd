// Stand-in for Valkyrien Skies' ShipForcesInducer (host stub): an attachment called on each physics step.
package org.valkyrienskies.core.api.ships;

public interface ShipForcesInducer {
    void applyForces(PhysShip physShip);
}
