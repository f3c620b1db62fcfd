// Stand-in for Valkyrien Skies' ServerShipWorldCore (host stub): the host world's ships, teleports and physics step.
package org.valkyrienskies.core.apigame.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joml.primitives.AABBic;
import org.valkyrienskies.core.api.ships.ServerShip;
import org.valkyrienskies.core.api.ships.ShipForcesInducer;
import org.valkyrienskies.core.api.ships.properties.ShipTransform;
import org.valkyrienskies.core.impl.game.ShipTeleportDataImpl;
import org.valkyrienskies.core.impl.game.ships.PhysShipImpl;

public class ServerShipWorldCore {
    public static final String OVERWORLD = "minecraft:dimension:minecraft:overworld";
    private static ServerShipWorldCore current = new ServerShipWorldCore();

    private final List<ServerShip> ships = new ArrayList<>();
    private final Map<ServerShip, PhysShipImpl> physShips = new HashMap<>();

    /** Host: the ship world of the running host world. */
    public static ServerShipWorldCore current() { return current; }

    /** Host: a fresh ship world with no ships, for a fresh host world. */
    public static ServerShipWorldCore reset() { return current = new ServerShipWorldCore(); }

    /** Host: a ship owning the shipyard blocks in the box (inclusive), placed by the transform. */
    public ServerShip createShip(AABBic shipyardBox, ShipTransform transform) {
        ServerShip ship = new ServerShip(ships.size() + 1, shipyardBox, transform, OVERWORLD);
        ships.add(ship);
        return ship;
    }

    public List<ServerShip> getAllShips() { return ships; }

    /**
     * The new dimension and new scale are ignored here, so the ship keeps its dimension and size,
     * unlike Valkyrien Skies, where a teleport applies them.
     */
    public void teleportShip(ServerShip ship, ShipTeleportDataImpl data) {
        ship.setTransform(new ShipTransform(data.newPos, ship.getTransform().getPositionInShip(), data.newRot));
        ship.setVelocity(data.newVel);
        ship.setOmega(data.newOmega);
    }

    /** Host: the ship's physics view, which keeps the forces applied to it. */
    public PhysShipImpl getPhysShip(ServerShip ship) {
        return physShips.computeIfAbsent(ship, PhysShipImpl::new);
    }

    /** Host: one physics step, handing each ship's force inducers its physics view. */
    public void physicsStep() {
        // Only the force inducers run here: unlike Valkyrien Skies' physics step, nothing
        // integrates the forces, so a ship's transform, velocity and omega stay as they are.
        for (ServerShip ship : ships) {
            for (Object attachment : List.copyOf(ship.getAttachments())) {
                if (attachment instanceof ShipForcesInducer inducer) inducer.applyForces(getPhysShip(ship));
            }
        }
    }
}
