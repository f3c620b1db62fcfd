/*
 * Drives the gyroscope through a booted host: a ship is created whose box holds POS, a gyroscope
 * block is placed there with three angle targets, and using the block opens a screen whose three
 * fields and autopilot button send those targets back to the block entity. With autopilot on, the
 * host's ticks make the gyroscope write the ship's omega: each axis gets target minus current
 * angle, held at 3, ignored inside a 0.02 rad band, and damped by 0.8 times the current spin.
 * Position and rotation are never moved directly. A non-number field or a player out of reach
 * leaves the block unchanged, and the targets survive a save and load.
 */
package io.github.syledor.createairwork;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import io.github.syledor.createairwork.block.entity.GyroscopeBlockEntity;
import io.github.syledor.createairwork.network.ModPackets;
import io.github.syledor.createairwork.network.UpdateGyroscopePacket;
import io.github.syledor.createairwork.registry.ModBlocks;
import io.github.syledor.createairwork.screen.GyroscopeScreen;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import org.joml.Quaterniond;
import org.joml.Vector3d;
import org.joml.primitives.AABBi;
import org.junit.jupiter.api.Test;
import org.valkyrienskies.core.api.ships.ServerShip;
import org.valkyrienskies.core.api.ships.properties.ShipTransform;

/** The gyroscope's screen sets its targets; with autopilot on it turns its ship toward them. */
class GyroscopeTest {
    /**
     * Inside the ship box of shipTurnedBy, and the middle of this block is the ship point that the
     * transform maps to the world point (10, 80, 10).
     */
    private static final BlockPos POS = new BlockPos(1004, 64, 1004);
    /**
     * Omega comes out of double-precision quaternion maths, so it is compared with a tolerance
     * rather than exactly.
     */
    private static final double EPS = 1e-6;

    private Host host;

    /**
     * The box 1000..1008 holds POS, so a gyroscope there belongs to this ship; rotation is the
     * only thing the tests vary.
     */
    private ServerShip shipTurnedBy(Quaterniond rotation) {
        return host.ships.createShip(new AABBi(1000, 60, 1000, 1008, 68, 1008),
                new ShipTransform(new Vector3d(10, 80, 10), new Vector3d(1004.5, 64.5, 1004.5), rotation));
    }

    /**
     * Autopilot is switched on last, so a test that needs the screen to show OFF must switch it
     * off again after this call.
     */
    private GyroscopeBlockEntity gyroscope(BlockPos pos, float pitch, float yaw, float roll) {
        host.level.m_46597_(pos, ModBlocks.GYROSCOPE.get().m_49966_());
        GyroscopeBlockEntity gyroscope = (GyroscopeBlockEntity) host.level.m_7702_(pos);
        gyroscope.setTargetPitch(pitch);
        gyroscope.setTargetYaw(yaw);
        gyroscope.setTargetRoll(roll);
        gyroscope.setAutopilotEnabled(true);
        return gyroscope;
    }

    /**
     * Empties the box first, so the old text is not left in front of the new text, then enters
     * text one character at a time, as a player typing would.
     */
    private static void retype(AbstractWidget field, String text) {
        EditBox box = (EditBox) field;
        box.m_94144_("");
        box.m_93692_(true);
        for (char c : text.toCharArray()) box.m_5534_(c, 0);
    }

    /**
     * Compares each axis on its own, so a failure names the axis that is off.
     */
    private static void assertOmega(ServerShip ship, double x, double y, double z) {
        assertEquals(x, ship.getOmega().x(), EPS);
        assertEquals(y, ship.getOmega().y(), EPS);
        assertEquals(z, ship.getOmega().z(), EPS);
    }

    @Test
    void screenSwitchesAutopilotOnAndTheYawedShipIsTurnedBackOnTheThirdTick() {
        host = Host.boot();
        // The ship is yawed +30 degrees; with a zero target, that is the error the third tick must
        // correct.
        ServerShip ship = shipTurnedBy(new Quaterniond().rotationY(Math.toRadians(30)));
        // Non-zero targets prove that the screen opens showing the stored values, not defaults.
        GyroscopeBlockEntity gyroscope = gyroscope(POS, 12.5f, -4f, 7f);
        gyroscope.setAutopilotEnabled(false);
        // Beside the gyroscope, which the ship puts at (10, 80, 10) in the world.
        host.player.m_6034_(10, 79, 12);

        // This is clicked from the player's world position, although POS is given in ship
        // coordinates.
        host.useOn(POS, Direction.UP);
        GyroscopeScreen screen = assertInstanceOf(GyroscopeScreen.class, Minecraft.m_91087_().f_91080_);
        List<AbstractWidget> widgets = screen.children();
        // The fields hold pitch, yaw and roll in that order, written as floats, so -4f shows as
        // "-4.0".
        assertEquals(List.of("12.5", "-4.0", "7.0"), widgets.subList(0, 3).stream().map(w -> ((EditBox) w).m_94155_()).toList());
        assertEquals("Autopilot: OFF", widgets.get(3).m_6035_().getString());

        for (int i = 0; i < 3; i++) retype(widgets.get(i), "0");
        ((Button) widgets.get(3)).m_5691_();
        // One press toggles the label and sends the three typed zeros together with the new
        // autopilot state; the next line sees them at once, without a tick.
        assertEquals("Autopilot: ON", widgets.get(3).m_6035_().getString());
        assertEquals(List.of(0f, 0f, 0f, true), List.of(gyroscope.getTargetPitch(), gyroscope.getTargetYaw(), gyroscope.getTargetRoll(), gyroscope.isAutopilotEnabled()));

        // For two ticks nothing is written, so the controller acts only on the third.
        host.tick(2);
        assertOmega(ship, 0, 0, 0);
        host.tick();
        // Yawed +30 degrees with a zero target: turned about Y, back toward 0; pitch and roll untouched.
        assertOmega(ship, 0, -Math.toRadians(30), 0);
        // The gyroscope only sets omega: the transform still holds exactly the position and
        // rotation it was created with.
        assertEquals(new Vector3d(10, 80, 10), ship.getTransform().getPositionInWorld());
        assertEquals(new Quaterniond().rotationY(Math.toRadians(30)), ship.getTransform().getShipToWorldRotation());
    }

    @Test
    void aFieldThatIsNoNumberSendsNothingAndTargetsSurviveSaving() {
        host = Host.boot();
        // No ship is created here, so POS is an ordinary world position, and the player at 95
        // stands two blocks from it.
        GyroscopeBlockEntity gyroscope = gyroscope(POS, 1.25f, -90f, 45f);
        gyroscope.setAutopilotEnabled(false);
        host.player.m_6034_(1004, 64, 1006);
        host.useOn(POS, Direction.UP);
        List<AbstractWidget> widgets = Minecraft.m_91087_().f_91080_.children();
        // "ten" in the yaw field makes the whole packet fail to send: the autopilot stays off and
        // yaw keeps -90, not just the bad field.
        retype(widgets.get(1), "ten");
        ((Button) widgets.get(3)).m_5691_();
        assertFalse(gyroscope.isAutopilotEnabled());
        assertEquals(-90f, gyroscope.getTargetYaw());

        // Autopilot is switched on so that the round trip also covers the boolean, not just the
        // three floats.
        gyroscope.setAutopilotEnabled(true);
        GyroscopeBlockEntity loaded = new GyroscopeBlockEntity(POS, gyroscope.m_58900_());
        loaded.m_142466_(gyroscope.m_187482_());
        assertEquals(List.of(1.25f, -90f, 45f, true), List.of(loaded.getTargetPitch(), loaded.getTargetYaw(), loaded.getTargetRoll(), loaded.isAutopilotEnabled()));
    }

    @Test
    void closingSendsTheTypedTargetsAndAPlayerOutOfReachChangesNothing() {
        host = Host.boot();
        // An unrotated ship, so no turning gets in the way; it exists only so that the player's
        // world position reaches the gyroscope.
        shipTurnedBy(new Quaterniond());
        GyroscopeBlockEntity gyroscope = gyroscope(POS, 1.25f, -90f, 45f);
        gyroscope.setAutopilotEnabled(false);
        host.player.m_6034_(10, 79, 12);
        host.useOn(POS, Direction.UP);
        retype(Minecraft.m_91087_().f_91080_.children().get(0), "3");
        // This key press closes the screen, as the null check shows, and closing alone sends the
        // typed pitch 3 while the autopilot stays off.
        Minecraft.m_91087_().f_91080_.m_7933_(256, 0, 0);
        assertNull(Minecraft.m_91087_().f_91080_);
        assertEquals(List.of(3f, -90f, 45f, false), List.of(gyroscope.getTargetPitch(), gyroscope.getTargetYaw(), gyroscope.getTargetRoll(), gyroscope.isAutopilotEnabled()));

        // Closed before the server's answer comes back: the close sends the state just switched on.
        host.useOn(POS, Direction.UP);
        ((Button) Minecraft.m_91087_().f_91080_.children().get(3)).m_5691_();
        Minecraft.m_91087_().f_91080_.m_7933_(256, 0, 0);
        assertTrue(gyroscope.isAutopilotEnabled());

        // The player is now about 9 blocks from the gyroscope's world point (10, 80, 10), against
        // about 2 before, so the packet below is dropped and nothing changes.
        host.player.m_6034_(10, 79, 19);
        ModPackets.sendToServer(new UpdateGyroscopePacket(POS, 0, 0, 0, false));
        assertEquals(List.of(3f, -90f, 45f, true), List.of(gyroscope.getTargetPitch(), gyroscope.getTargetYaw(), gyroscope.getTargetRoll(), gyroscope.isAutopilotEnabled()));
    }

    @Test
    void pitchAndRollErrorsDriveTheirOwnAxesAndEachAxisIsClampedAlone() {
        host = Host.boot();
        // The ship is pitched 0.2 rad about X and rolled 0.1 rad about Z; with zero targets, each
        // axis gets minus its own angle and Y gets nothing.
        ServerShip tilted = shipTurnedBy(new Quaterniond().rotateYXZ(0, 0.2, 0.1));
        gyroscope(POS, 0, 0, 0);
        host.tick(3);
        assertOmega(tilted, -0.2, 0, -0.1);

        // A fresh host, so the second ship and gyroscope don't share the first one's level.
        host = Host.boot();
        ServerShip level = shipTurnedBy(new Quaterniond());
        // A pitch target of 10 degrees gives +0.1745 rad on X, and a yaw target of 175 degrees
        // gives 3.054 rad, which is cut to 3 on Y only.
        gyroscope(POS, 10, 175, 0);
        host.tick(3);
        // 175 degrees is 3.05 rad: Y is held at 3 while X keeps its 10 degrees.
        assertOmega(level, Math.toRadians(10), 3.0, 0);
    }

    @Test
    void aShipAtItsTargetAndAtRestIsLeftAloneAndNoShipMeansNothing() {
        host = Host.boot();
        // Half a degree off (under the 0.02 rad dead band) and at rest: no new omega.
        ServerShip ship = shipTurnedBy(new Quaterniond().rotationY(Math.toRadians(0.5)));
        // Half a degree is 0.0087 rad, under the 0.02 band, so a ship at rest gets no omega.
        gyroscope(POS, 0, 0, 0);
        host.tick(3);
        assertOmega(ship, 0, 0, 0);

        // Still inside the angle band but turning: damped, and the small error is corrected too.
        ship.setOmega(new Vector3d(0, 0.05, 0));
        host.tick(3);
        // The worked value: -0.0087 - 0.8 * 0.05 = -0.0487 rad/s on Y.
        assertOmega(ship, 0, -Math.toRadians(0.5) - 0.8 * 0.05, 0);

        // A gyroscope outside every ship box leaves the ship alone.
        ship.setOmega(new Vector3d(0, 0.05, 0));
        // The gyroscope at POS is removed, so only the one placed outside the box below is left to
        // act.
        host.level.m_7471_(POS, false);
        // Its yaw target of 90 would turn any ship, so the unchanged 0.05 at 168 shows that it
        // found no ship at (0, 64, 0).
        gyroscope(new BlockPos(0, 64, 0), 0, 90, 0);
        host.tick(6);
        assertOmega(ship, 0, 0.05, 0);
    }
}
