/*
 * Exercises the navigator block: using it checks first that it sits on a ship, then that the ship
 * box holds at least one rocket engine and one gyroscope, and otherwise shows a refusal on the
 * action bar and opens nothing. When both checks pass, a screen opens with three integer target
 * fields, a START button and a STOP button, of which exactly one is enabled, and a status line.
 * START sends the typed target with active on, and STOP sends the stored target with active off. A
 * field that is not an integer, or a player who is too far away, leaves the block as it was.
 * Targets beyond 16 bits survive both the screen and a save.
 */
package io.github.syledor.createairwork;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import io.github.syledor.createairwork.block.entity.NavigatorBlockEntity;
import io.github.syledor.createairwork.network.ModPackets;
import io.github.syledor.createairwork.network.UpdateNavigatorPacket;
import io.github.syledor.createairwork.registry.ModBlocks;
import io.github.syledor.createairwork.screen.NavigatorScreen;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import org.joml.Quaterniond;
import org.joml.Vector3d;
import org.joml.primitives.AABBi;
import org.junit.jupiter.api.Test;
import org.valkyrienskies.core.api.ships.properties.ShipTransform;

/** The navigator opens only on a ship with an engine and a gyroscope; START and STOP set its target. */
class NavigatorTest {
    /**
     * Equal to the ship position that navigatorOnShip's transform maps to (0, 90, 0), and inside
     * its box 2000..2008.
     */
    private static final BlockPos POS = new BlockPos(2004, 64, 2004);

    /**
     * Each test boots its own host, so nothing carries over between tests.
     */
    private Host host;

    /** The player stands beside the navigator, which the ship puts at (0.5, 90.5, 0.5) in the world. */
    private NavigatorBlockEntity navigatorOnShip() {
        // The player is placed before the ship is created, about 1.5 blocks from the navigator's
        // world point.
        host.player.m_6034_(0, 90, 2);
        host.ships.createShip(new AABBi(2000, 60, 2000, 2008, 68, 2008),
                new ShipTransform(new Vector3d(0, 90, 0), new Vector3d(2004, 64, 2004), new Quaterniond()));
        return place(POS);
    }

    /**
     * Returns the entity that placing the navigator created at pos; it works on or off a ship.
     */
    private NavigatorBlockEntity place(BlockPos pos) {
        host.level.m_46597_(pos, ModBlocks.NAVIGATOR.get().m_49966_());
        return (NavigatorBlockEntity) host.level.m_7702_(pos);
    }

    /**
     * Used to put engines and gyroscopes anywhere, inside or outside the ship box.
     */
    private void set(BlockPos pos, Block block) {
        host.level.m_46597_(pos, block.m_49966_());
    }

    /**
     * Clears the box first so the new text replaces the old, then types it one character at a
     * time.
     */
    private static void retype(AbstractWidget field, String text) {
        EditBox box = (EditBox) field;
        box.m_94144_("");
        box.m_93692_(true);
        for (char c : text.toCharArray()) box.m_5534_(c, 0);
    }

    /**
     * START at index 3 and STOP at index 4; the tests expect exactly one of them to be enabled.
     */
    private static List<Boolean> startStopActive(List<AbstractWidget> widgets) {
        return List.of(widgets.get(3).f_93623_, widgets.get(4).f_93623_);
    }

    /**
     * Renders the screen once into a fresh GuiGraphics and looks for the exact text, including its
     * leading formatting code.
     */
    private static boolean drawn(NavigatorScreen screen, String text) {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        return graphics.texts.stream().anyMatch(t -> t.text().equals(text));
    }

    @Test
    void onAShipWithBothPartsStartSendsTheTypedTarget() {
        host = Host.boot();
        NavigatorBlockEntity navigator = navigatorOnShip();
        set(new BlockPos(2001, 61, 2001), ModBlocks.ROCKET_ENGINE.get());
        set(new BlockPos(2007, 67, 2007), ModBlocks.GYROSCOPE.get());

        host.useOn(POS, Direction.UP);
        NavigatorScreen screen = assertInstanceOf(NavigatorScreen.class, Minecraft.m_91087_().f_91080_);
        List<AbstractWidget> widgets = screen.children();
        // A fresh navigator shows the target 0, 64, 0, and the idle status at 248.
        assertEquals(List.of("0", "64", "0"), widgets.subList(0, 3).stream().map(w -> ((EditBox) w).m_94155_()).toList());
        assertTrue(drawn(screen, "§7Ожидание"));
        // While idle, START is enabled and STOP is not.
        assertEquals(List.of(true, false), startStopActive(widgets));

        // Negative input is accepted: "-40" reaches the block as the int -40.
        retype(widgets.get(0), "120");
        retype(widgets.get(1), "90");
        retype(widgets.get(2), "-40");
        ((Button) widgets.get(3)).m_5691_();
        assertEquals(List.of(120, 90, -40, true), List.of(navigator.getTargetX(), navigator.getTargetY(), navigator.getTargetZ(), navigator.isActive()));
        // After START the enablement flips, with no tick between.
        assertEquals(List.of(false, true), startStopActive(widgets));
    }

    @Test
    void stopSendsTheStoredTargetABadNumberOrAFarPlayerSendsNothingAndNbtKeepsBoth() {
        host = Host.boot();
        // Both parts sit at the box's minimum corner, one above the other.
        NavigatorBlockEntity navigator = navigatorOnShip();
        set(new BlockPos(2000, 60, 2000), ModBlocks.ROCKET_ENGINE.get());
        set(new BlockPos(2000, 61, 2000), ModBlocks.GYROSCOPE.get());
        // Past the 16 bits of a data slot.
        navigator.setTarget(40000, 100, -50000);
        navigator.setActive(true);

        host.useOn(POS, Direction.UP);
        // One tick before the fields are read; they then show the stored target rather than the
        // defaults of the first test.
        host.tick();
        NavigatorScreen screen = (NavigatorScreen) Minecraft.m_91087_().f_91080_;
        List<AbstractWidget> widgets = screen.children();
        assertEquals(List.of("40000", "100", "-50000"), widgets.subList(0, 3).stream().map(w -> ((EditBox) w).m_94155_()).toList());
        assertEquals(List.of(false, true), startStopActive(widgets));
        assertTrue(drawn(screen, "§aВ полёте..."));

        // STOP sends the stored target, not what is typed.
        retype(widgets.get(0), "555");
        ((Button) widgets.get(4)).m_5691_();
        assertEquals(List.of(40000, 100, -50000, false), List.of(navigator.getTargetX(), navigator.getTargetY(), navigator.getTargetZ(), navigator.isActive()));
        assertEquals(List.of(true, false), startStopActive(widgets));

        // "1.5" is not an integer, so START sends nothing: the target, the flag and the buttons
        // all stay as they were.
        retype(widgets.get(1), "1.5");
        ((Button) widgets.get(3)).m_5691_();
        assertEquals(List.of(40000, 100, -50000, false), List.of(navigator.getTargetX(), navigator.getTargetY(), navigator.getTargetZ(), navigator.isActive()));
        assertEquals(List.of(true, false), startStopActive(widgets));

        // The player is now about 8.5 blocks from the navigator's world point, so this packet is
        // ignored, even though it asks for active.
        host.player.m_6034_(0, 90, 9);
        ModPackets.sendToServer(new UpdateNavigatorPacket(POS, 1, 2, 3, true));
        assertEquals(List.of(40000, 100, -50000, false), List.of(navigator.getTargetX(), navigator.getTargetY(), navigator.getTargetZ(), navigator.isActive()));

        // Active is set again, so the round trip also checks the flag next to the large
        // coordinates.
        navigator.setActive(true);
        NavigatorBlockEntity loaded = new NavigatorBlockEntity(POS, navigator.m_58900_());
        loaded.m_142466_(navigator.m_187482_());
        assertEquals(List.of(40000, 100, -50000, true), List.of(loaded.getTargetX(), loaded.getTargetY(), loaded.getTargetZ(), loaded.isActive()));
    }

    @Test
    void offAShipOrWithoutBothPartsItRefusesOnTheActionBar() {
        host = Host.boot();
        // No ship has been created yet, so this navigator is in the world.
        BlockPos offShip = new BlockPos(0, 64, 0);
        place(offShip);
        host.useOn(offShip, Direction.UP);
        // The message is checked as an exact string and must go to the action bar, not the chat.
        assertEquals("§cНаводчик должен быть на корабле!", host.player.lastMessage.getString());
        assertTrue(host.player.lastMessageActionBar);
        assertNull(Minecraft.m_91087_().f_91080_);

        // Now on a ship, but with only a gyroscope in the box, so the second refusal is shown
        // instead of the first.
        navigatorOnShip();
        set(new BlockPos(2002, 62, 2002), ModBlocks.GYROSCOPE.get());
        host.useOn(POS, Direction.UP);
        assertEquals("§cНужен хотя бы 1 двигатель и 1 гироскоп на корабле!", host.player.lastMessage.getString());
        assertTrue(host.player.lastMessageActionBar);
        assertNull(Minecraft.m_91087_().f_91080_);
        assertNull(host.player.f_36096_);
    }

    @Test
    void thePartsScanCoversTheShipBoxInclusivelyAndNothingOutsideIt() {
        host = Host.boot();
        NavigatorBlockEntity navigator = navigatorOnShip();
        set(new BlockPos(2008, 68, 2008), ModBlocks.ROCKET_ENGINE.get());
        set(new BlockPos(2000, 68, 2009), ModBlocks.GYROSCOPE.get());
        assertFalse(navigator.hasRequiredComponents(host.level));

        set(new BlockPos(2000, 60, 2000), ModBlocks.GYROSCOPE.get());
        assertTrue(navigator.hasRequiredComponents(host.level));
    }
}
