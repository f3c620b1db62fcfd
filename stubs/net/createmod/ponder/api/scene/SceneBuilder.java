// Stand-in for Ponder's SceneBuilder (host stub): records what a storyboard does to its scene.
package net.createmod.ponder.api.scene;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class SceneBuilder {
    public String titleId;
    public String titleText;
    public int basePlateSize;
    public boolean basePlateShown;
    public int idleTicks;
    public boolean finished;
    public final List<Text> texts = new ArrayList<>();
    public final List<Selection> sectionsShown = new ArrayList<>();
    public final List<Map.Entry<BlockPos, BlockState>> blocksSet = new ArrayList<>();
    public final List<Selection> outlines = new ArrayList<>();
    public final List<Controls> controls = new ArrayList<>();

    public void title(String sceneId, String title) {
        titleId = sceneId;
        titleText = title;
    }

    /**
     * The ticks only add up; no time passes in the scene.
     */
    public void idle(int ticks) { idleTicks += ticks; }

    /**
     * The x and z offsets are ignored; only the size is kept.
     */
    public void configureBasePlate(int xOffset, int zOffset, int basePlateSize) { this.basePlateSize = basePlateSize; }

    public void showBasePlate() { basePlateShown = true; }

    public void markAsFinished() { finished = true; }

    public WorldInstructions world() { return new WorldInstructions(); }

    public OverlayInstructions overlay() { return new OverlayInstructions(); }

    public class WorldInstructions {
        /**
         * This only records the selection; the fade direction is ignored and nothing is shown.
         */
        public void showSection(Selection selection, Direction fadeInDirection) { sectionsShown.add(selection); }

        /**
         * This only records the position and state; no particles appear whatever the flag, and no
         * scene world changes.
         */
        public void setBlock(BlockPos pos, BlockState state, boolean spawnParticles) { blocksSet.add(Map.entry(pos, state)); }
    }

    public class OverlayInstructions {
        public Text showText(int duration) {
            Text text = new Text(duration);
            texts.add(text);
            return text;
        }

        /**
         * Only the selection is kept; the colour, slot and duration are dropped.
         */
        public void showOutline(PonderPalette color, Object slot, Selection selection, int duration) { outlines.add(selection); }

        public Controls showControls(Vec3 pos, Pointing direction, int duration) {
            Controls shown = new Controls(pos, direction, duration);
            controls.add(shown);
            return shown;
        }
    }

    public static class Text {
        public final int duration;
        public String text;
        public PonderPalette color = PonderPalette.WHITE;
        public boolean keyFrame;
        public Vec3 pointAt;
        public boolean nearTarget;

        Text(int duration) { this.duration = duration; }

        public Text text(String text) { this.text = text; return this; }

        public Text colored(PonderPalette color) { this.color = color; return this; }

        public Text attachKeyFrame() { keyFrame = true; return this; }

        public Text pointAt(Vec3 pointAt) { this.pointAt = pointAt; return this; }

        public Text placeNearTarget() { nearTarget = true; return this; }
    }

    public static class Controls {
        public final Vec3 pos;
        public final Pointing direction;
        public final int duration;
        public boolean rightClick;

        Controls(Vec3 pos, Pointing direction, int duration) {
            this.pos = pos;
            this.direction = direction;
            this.duration = duration;
        }

        public Controls rightClick() { rightClick = true; return this; }
    }
}
