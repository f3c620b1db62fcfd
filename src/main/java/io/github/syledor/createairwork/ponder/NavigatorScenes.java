/*
 * Builds one Ponder scene that teaches the navigator on a 5x5 plate. It reveals the navigator
 * first, then the engine and the gyroscope it depends on, one step at a time. Each step pairs a
 * timed text box, outline or click hint with an idle slightly longer than the overlay, so each
 * message fades before the next block appears. The idles add up to 500 ticks.
 */
package io.github.syledor.createairwork.ponder;

import com.simibubi.create.foundation.ponder.CreateSceneBuilder;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public class NavigatorScenes {

    public static void intro(SceneBuilder sceneBuilder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(sceneBuilder);
        scene.title("navigator", "Using the Navigator");

        // The plate starts at x=0, z=0 and is 5 blocks wide, so column 2 is its centre, where the
        // navigator sits.
        scene.configureBasePlate(0, 0, 5);

        scene.showBasePlate();
        scene.idle(10);

        // All three blocks sit at x=2 and y=1, one layer above the plate, lined up along z:
        // gyroscope at z=1, navigator at z=2, engine at z=3.
        BlockPos navigatorPos = util.grid().at(2, 1, 2);
        BlockPos enginePos = util.grid().at(2, 1, 3);
        BlockPos gyroscopePos = util.grid().at(2, 1, 1);

        // Show navigator
        scene.world().showSection(util.select().position(navigatorPos), Direction.DOWN);
        scene.idle(20);

        scene.overlay().showText(60)
            .text("The Navigator is the autopilot control center for your ship")
            .attachKeyFrame()
            .pointAt(util.vector().centerOf(navigatorPos))
            .placeNearTarget();
        // Idling 70 ticks against 60-tick text leaves a 10-tick gap before the next step; later
        // steps use the same pattern.
        scene.idle(70);

        // Show required engine
        scene.world().showSection(util.select().position(enginePos), Direction.NORTH);
        scene.idle(10);
        // The outline lasts 60 ticks, the same as the text beside it, so both disappear together
        // before the idle ends.
        scene.overlay().showOutline(PonderPalette.RED, enginePos, util.select().position(enginePos), 60);
        scene.overlay().showText(60)
            .text("It requires at least one Rocket Engine on the ship")
            .colored(PonderPalette.RED)
            .attachKeyFrame()
            .pointAt(util.vector().centerOf(enginePos))
            .placeNearTarget();
        scene.idle(70);

        // Show required gyroscope
        scene.world().showSection(util.select().position(gyroscopePos), Direction.SOUTH);
        scene.idle(10);
        scene.overlay().showOutline(PonderPalette.BLUE, gyroscopePos, util.select().position(gyroscopePos), 60);
        scene.overlay().showText(60)
            .text("...and at least one Gyroscope for stabilization")
            .colored(PonderPalette.BLUE)
            .attachKeyFrame()
            .pointAt(util.vector().centerOf(gyroscopePos))
            .placeNearTarget();
        scene.idle(70);

        // Interact with navigator
        Vec3 navigatorTop = util.vector().topOf(navigatorPos);
        scene.overlay().showControls(navigatorTop, Pointing.DOWN, 40).rightClick();
        scene.idle(10);
        scene.overlay().showText(60)
            .text("Right-click to open the navigation interface")
            .attachKeyFrame()
            .pointAt(navigatorTop)
            .placeNearTarget();
        scene.idle(70);

        scene.overlay().showText(80)
            .text("Set target coordinates and the ship will fly there automatically!")
            .colored(PonderPalette.GREEN)
            .attachKeyFrame()
            .pointAt(util.vector().centerOf(navigatorPos))
            .placeNearTarget();
        // The longer 80-tick message gets a 90-tick idle, which keeps the same 10-tick gap.
        scene.idle(90);

        scene.overlay().showText(60)
            .text("The Navigator must be placed on a VS2 ship to function")
            .colored(PonderPalette.OUTPUT)
            .pointAt(util.vector().centerOf(navigatorPos))
            .placeNearTarget();
        scene.idle(70);

        // Reached after the final idle, at tick 500, which is 25 seconds at 20 ticks per second.
        scene.markAsFinished();
    }
}
