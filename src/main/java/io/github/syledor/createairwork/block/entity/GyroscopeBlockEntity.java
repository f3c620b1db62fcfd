package io.github.syledor.createairwork.block.entity;

import io.github.syledor.createairwork.registry.ModBlockEntities;
import io.github.syledor.createairwork.screen.GyroscopeMenu;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaterniond;
import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.valkyrienskies.core.api.ships.ServerShip;
import org.valkyrienskies.core.api.ships.Ship;
import org.valkyrienskies.core.api.ships.properties.ShipTransform;
import org.valkyrienskies.mod.common.VSGameUtilsKt;

/**
 * Steers the ship that manages this block toward the target pitch, yaw and roll, given in degrees.
 * It only acts while autopilot is on, and then only every APPLY_INTERVAL ticks, by teleporting the
 * ship in place with a new angular velocity.
 */
public class GyroscopeBlockEntity extends BlockEntity implements MenuProvider {
    private float targetPitch = 0.0f;
    private float targetYaw = 0.0f;
    private float targetRoll = 0.0f;
    private boolean autopilotEnabled = false;

    // PD controller gains
    private double torqueStrength = 1.0; // Higher = faster rotation
    private int tickCounter = 0;
    private static final int APPLY_INTERVAL = 3; // Apply every 3 ticks (0.15 seconds)

    /**
     * Angles reach the menu as ints scaled by 100, so two decimals survive. The cast truncates
     * toward zero: 12.345 sends 1234 and reads back as 12.34, and -12.345 sends -1234. Index 3
     * carries the autopilot flag as 1 or 0.
     */
    public final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> (int) (targetPitch * 100);
                case 1 -> (int) (targetYaw * 100);
                case 2 -> (int) (targetRoll * 100);
                case 3 -> autopilotEnabled ? 1 : 0;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            switch (index) {
                case 0 -> targetPitch = value / 100.0f;
                case 1 -> targetYaw = value / 100.0f;
                case 2 -> targetRoll = value / 100.0f;
                case 3 -> autopilotEnabled = value != 0;
            }
        }

        @Override
        public int m_6499_() {
            return 4;
        }
    };

    public GyroscopeBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.GYROSCOPE.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, GyroscopeBlockEntity be) {
        if (level.f_46443_) { // isClientSide
            return;
        }

        if (!be.autopilotEnabled) {
            return;
        }

        // VS ship world access needs the server level
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        // The counter only advances while autopilot is on and on the server. It resets before the
        // ship lookup, so a tick with no managing ship still uses up the interval.
        be.tickCounter++;
        if (be.tickCounter < APPLY_INTERVAL) {
            return;
        }
        be.tickCounter = 0;

        Ship ship = VSGameUtilsKt.getShipManagingPos(level, pos);
        if (!(ship instanceof ServerShip serverShip)) {
            return;
        }

        // Get current orientation and velocities
        ShipTransform currentTransform = serverShip.getTransform();
        Quaterniond currentRot = new Quaterniond(currentTransform.getShipToWorldRotation());
        Vector3dc currentVel = serverShip.getVelocity();
        Vector3dc currentOmega = serverShip.getOmega();

        // Get current Euler angles from the rotation quaternion
        Vector3d currentEuler = new Vector3d();
        currentRot.getEulerAnglesYXZ(currentEuler);

        // Calculate target rotation in radians (convert from degrees)
        double targetPitchRad = Math.toRadians(be.targetPitch);
        double targetYawRad = Math.toRadians(be.targetYaw);
        double targetRollRad = Math.toRadians(be.targetRoll);

        // Calculate angle errors (difference between current and target)
        // Normalize to [-PI, PI] range
        double pitchError = normalizeAngle(targetPitchRad - currentEuler.x);
        double yawError = normalizeAngle(targetYawRad - currentEuler.y);
        double rollError = normalizeAngle(targetRollRad - currentEuler.z);

        // PD Controller gains
        // Kp (proportional) - drives error to zero
        // Kd (derivative) - dampens oscillations based on angular velocity
        double kp = be.torqueStrength;
        // Damping is 0.8 of the proportional gain. With torqueStrength 1, an error of 0.5 rad and
        // an omega of 0.2 rad/s on that axis give 0.5 - 0.16 = 0.34 rad/s.
        double kd = be.torqueStrength * 0.8; // Damping coefficient

        // Apply PD control: desired_angular_velocity = Kp * error - Kd * current_angular_velocity
        // This gives us the target angular velocity to make the error smaller
        double desiredOmegaX = kp * pitchError - kd * currentOmega.x();
        double desiredOmegaY = kp * yawError - kd * currentOmega.y();
        double desiredOmegaZ = kp * rollError - kd * currentOmega.z();

        // Clamp to reasonable values to prevent extreme velocities
        double maxOmega = 3.0; // Max 3 radians/sec (~172 deg/s)
        // Each axis is clamped on its own, so the combined vector can reach 3 * sqrt(3), about 5.2
        // rad/s.
        desiredOmegaX = clamp(desiredOmegaX, -maxOmega, maxOmega);
        desiredOmegaY = clamp(desiredOmegaY, -maxOmega, maxOmega);
        desiredOmegaZ = clamp(desiredOmegaZ, -maxOmega, maxOmega);

        // Only apply corrections if there's meaningful error or velocity
        double errorThreshold = 0.02; // ~1 degree
        // Nothing is written only when all three errors are under 0.02 rad and |omega| is under
        // about 0.032 rad/s (squared 0.001). One axis outside that rewrites all three.
        if (Math.abs(pitchError) < errorThreshold &&
            Math.abs(yawError) < errorThreshold &&
            Math.abs(rollError) < errorThreshold &&
            currentOmega.lengthSquared() < 0.001) {
            return; // Already at target and stable, no need to apply corrections
        }

        // Use direct angular velocity control - set omega to desired values
        Vector3d newOmega = new Vector3d(desiredOmegaX, desiredOmegaY, desiredOmegaZ);

        // Keep position and linear velocity the same (no translation)
        // Keep rotation the same (preserve ship orientation)
        // Use reflection to create teleport data
        Object teleportData = createTeleportData(currentTransform, currentRot, currentVel, newOmega, serverShip.getChunkClaimDimension());

        // Null means no known class and constructor matched; the tick is skipped quietly.
        if (teleportData == null) {
            return; // Failed to create teleport data
        }

        // Apply the teleport
        Object shipWorld = VSGameUtilsKt.getShipObjectWorld(serverLevel);
        if (shipWorld == null) {
            return;
        }

        // This invokes the first teleportShip whose two parameters accept this ship and this data.
        // If none matches, nothing happens, and thrown errors are swallowed, so the ship is left
        // as it was.
        try {
            // Apply teleport using reflection
            for (Method method : shipWorld.getClass().getMethods()) {
                if (method.getName().equals("teleportShip")) {
                    Class<?>[] params = method.getParameterTypes();
                    if (params.length == 2 && params[0].isAssignableFrom(serverShip.getClass()) && params[1].isAssignableFrom(teleportData.getClass())) {
                        method.invoke(shipWorld, serverShip, teleportData);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Failed to apply, silently ignore
        }
    }

    /**
     * Tries the class names in order and uses the first public six-argument constructor whose
     * first four parameters accept position, rotation, velocity and omega. The fifth must accept
     * the dimension unless the dimension is null. It returns null if the position can't be read as
     * a Vector3d or no candidate fits.
     */
    private static Object createTeleportData(Object currentTransform, Quaterniond rotation, Vector3dc velocity, Vector3d omega, Object dimension) {
        Vector3d pos;
        try {
            // Extract position from current transform
            pos = new Vector3d(((Vector3d) currentTransform.getClass().getMethod("getPositionInWorld").invoke(currentTransform)));
        } catch (Exception e) {
            return null;
        }

        // Create velocity vector (copy current velocity)
        Vector3d vel = new Vector3d(velocity);

        // Try to find the implementation class
        String[] implCandidates = new String[] {
                "org.valkyrienskies.core.impl.game.ShipTeleportDataImpl",
                "org.valkyrienskies.core.impl.game.ShipTeleportData",
                "org.valkyrienskies.core.apigame.ShipTeleportDataImpl"
        };

        for (String cls : implCandidates) {
            try {
                // A missing class or a failing constructor falls through to the next name.
                Class<?> impl = Class.forName(cls);
                // Try to find matching constructor
                for (Constructor<?> c : impl.getConstructors()) {
                    Class<?>[] params = c.getParameterTypes();
                    if (params.length == 6 &&
                            params[0].isAssignableFrom(pos.getClass()) &&
                            params[1].isAssignableFrom(rotation.getClass()) &&
                            params[2].isAssignableFrom(vel.getClass()) &&
                            params[3].isAssignableFrom(omega.getClass()) &&
                            (dimension == null || params[4].isAssignableFrom(dimension.getClass()))) {
                        // Current rotation and velocity are passed back unchanged, so only omega
                        // differs. The sixth parameter's type is never checked and always receives
                        // null.
                        return c.newInstance(pos, rotation, vel, omega, dimension, null);
                    }
                }
            } catch (Exception ignored) {
                // Try next implementation
            }
        }

        return null; // Failed to create teleport data
    }

    // Normalize angle to [-PI, PI] range
    private static double normalizeAngle(double angle) {
        while (angle > Math.PI) angle -= 2 * Math.PI;
        while (angle < -Math.PI) angle += 2 * Math.PI;
        return angle;
    }

    // Clamp value between min and max
    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }


    /**
     * Only the targets and the flag are stored; tickCounter restarts at 0 after loading.
     */
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128350_("targetPitch", targetPitch);
        tag.m_128350_("targetYaw", targetYaw);
        tag.m_128350_("targetRoll", targetRoll);
        tag.m_128379_("autopilotEnabled", autopilotEnabled);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        targetPitch = tag.m_128457_("targetPitch");
        targetYaw = tag.m_128457_("targetYaw");
        targetRoll = tag.m_128457_("targetRoll");
        autopilotEnabled = tag.m_128471_("autopilotEnabled");
    }

    // Getters and setters
    public float getTargetPitch() {
        return targetPitch;
    }

    public float getTargetYaw() {
        return targetYaw;
    }

    public float getTargetRoll() {
        return targetRoll;
    }

    public boolean isAutopilotEnabled() {
        return autopilotEnabled;
    }

    public void setTargetPitch(float pitch) {
        this.targetPitch = pitch;
        m_6596_();
    }

    public void setTargetYaw(float yaw) {
        this.targetYaw = yaw;
        m_6596_();
    }

    public void setTargetRoll(float roll) {
        this.targetRoll = roll;
        m_6596_();
    }

    public void setAutopilotEnabled(boolean enabled) {
        this.autopilotEnabled = enabled;
        m_6596_();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.createairwork.gyroscope");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        // The menu shares this entity's data object, so its slot reads and writes go straight to
        // these fields.
        return new GyroscopeMenu(containerId, inventory, this, this.data);
    }
}
