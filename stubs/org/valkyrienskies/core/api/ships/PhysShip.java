// Stand-in for Valkyrien Skies' PhysShip (host stub): the ship as the physics step sees it.
package org.valkyrienskies.core.api.ships;

import org.valkyrienskies.core.api.ships.properties.ShipTransform;

public interface PhysShip {
    ShipTransform getTransform();
}
