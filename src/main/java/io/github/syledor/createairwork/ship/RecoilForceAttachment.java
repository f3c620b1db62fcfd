/*
 * Turns recoil requests from blocks on a Valkyrien Skies ship into one-tick physics forces.
 * addRecoil finds the ship at the block, reverses and normalizes the barrel direction, and queues
 * an event on the ship's attachment, creating the attachment on first use. The physics engine
 * later calls applyForces, which drains the queue and turns each event's impulse into a force at
 * the block centre. The concurrent queue is the only state shared between the enqueuing side and
 * the draining side.
 */
package io.github.syledor.createairwork.ship;

import io.github.syledor.createairwork.utility.AttachmentUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.valkyrienskies.core.api.ships.PhysShip;
import org.valkyrienskies.core.api.ships.ServerShip;
import org.valkyrienskies.core.api.ships.ShipForcesInducer;
import org.valkyrienskies.core.api.ships.properties.ShipTransform;
import org.valkyrienskies.core.impl.game.ships.PhysShipImpl;
import org.valkyrienskies.core.internal.world.VsiPipeline;
import org.valkyrienskies.mod.common.VSGameUtilsKt;
import org.valkyrienskies.mod.common.ValkyrienSkiesMod;
import org.valkyrienskies.mod.common.util.VectorConversionsMCKt;

public class RecoilForceAttachment implements ShipForcesInducer {
    /**
     * Impulse per shot; applyEvent divides it by the physics tick length, so the force lasts one
     * tick.
     */
    private static final double RECOIL_IMPULSE = 8000.0;

    private final ConcurrentLinkedQueue<RecoilEvent> pending = new ConcurrentLinkedQueue<>();

    /**
     * Scratch vectors reused for every event and written only inside applyEvent.
     */
    private final Vector3d relativePos = new Vector3d();
    private final Vector3d worldForce = new Vector3d();
    private final Vector3d worldDirection = new Vector3d();

    @Override
    public void applyForces(@NotNull PhysShip physicShip) {
        PhysShipImpl ship = (PhysShipImpl) physicShip;

        RecoilEvent event;
        // Every queued event is consumed in the same physics step, in enqueue order.
        while ((event = pending.poll()) != null) {
            applyEvent(ship, event);
        }
    }

    private void applyEvent(PhysShipImpl ship, RecoilEvent event) {
        MinecraftServer currentServer = ValkyrienSkiesMod.getCurrentServer();
        // The event has already been polled, so an early return here discards it rather than
        // keeping it for later.
        if (currentServer == null) return;

        VsiPipeline pipeline = VSGameUtilsKt.getVsPipeline(currentServer);
        double physTps = pipeline.computePhysTps();
        if (physTps <= 0.0) return;

        double deltaTime = 1.0 / physTps;

        Vector3d direction = new Vector3d(event.direction);
        if (direction.lengthSquared() < 1.0E-9D) {
            return;
        }
        direction.normalize();

        // At 60 physics ticks per second deltaTime is 1/60, so 8000 / (1/60) gives a force of
        // 480000 for one tick.
        double forceMagnitude = event.impulse / deltaTime;

        ShipTransform transform = ship.getTransform();
        Vector3dc shipCenterOfMass = transform.getPositionInShip();

        // position of the block center relative to the ship's center of mass, in ship coordinates;
        // the direction is rotated from ship space into world space.
        relativePos.set(VectorConversionsMCKt.toJOMLD(event.pos)).add(0.5, 0.5, 0.5).sub(shipCenterOfMass);
        transform.getShipToWorld().transformDirection(direction, worldDirection);

        if (worldDirection.lengthSquared() < 1.0E-9D) {
            return;
        }
        worldDirection.normalize();

        worldForce.set(worldDirection).mul(forceMagnitude);

        // The force acts at an offset from the centre of mass, so it also yields torque.
        ship.applyInvariantForceToPos(worldForce, relativePos);
    }

    private void enqueue(BlockPos pos, Vector3d direction, double impulse) {
        pending.add(new RecoilEvent(pos, direction, impulse));
    }

    /**
     * Does nothing on a client-side level or when no ship manages the block; dx, dy and dz need
     * not be unit length.
     */
    public static void addRecoil(LevelAccessor world, BlockPos pos, double dx, double dy, double dz) {
        if (world instanceof ServerLevel serverLevel) {
            ServerShip ship = AttachmentUtils.getShipAt(serverLevel, pos);
            if (ship == null) return;

            Vector3d dir = new Vector3d(dx, dy, dz);
            // A squared length under 1e-6 means a vector shorter than 0.001, which has no usable
            // direction.
            if (dir.lengthSquared() < 1.0E-6D) return;
            dir.normalize().negate(); // force pushes opposite to barrel direction

            // The ship keeps one attachment per class, so repeated shots share a single queue.
            RecoilForceAttachment attachment = AttachmentUtils.getOrCreate(ship, RecoilForceAttachment.class, RecoilForceAttachment::new);
            attachment.enqueue(pos, dir, RECOIL_IMPULSE);
        } else {
            return;
        }
    }

    /**
     * One shot: the block position in ship coordinates, the push direction in ship space and its
     * impulse.
     */
    private static class RecoilEvent {
        private final BlockPos pos;
        private final Vector3d direction;
        private final double impulse;

        private RecoilEvent(BlockPos pos, Vector3d direction, double impulse) {
            this.pos = pos;
            this.direction = direction;
            this.impulse = impulse;
        }
    }
}
