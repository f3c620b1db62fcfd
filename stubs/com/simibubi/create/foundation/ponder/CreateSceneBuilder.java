// Stand-in for Create's CreateSceneBuilder (host stub): hands each call on to the wrapped SceneBuilder.
package com.simibubi.create.foundation.ponder;

import net.createmod.ponder.api.scene.SceneBuilder;

/**
 * Create's own CreateSceneBuilder is itself a scene builder; this one only wraps a SceneBuilder
 * and forwards each call to it.
 */
public class CreateSceneBuilder {
    private final SceneBuilder scene;

    public CreateSceneBuilder(SceneBuilder scene) { this.scene = scene; }

    public void title(String sceneId, String title) { scene.title(sceneId, title); }

    public void configureBasePlate(int xOffset, int zOffset, int basePlateSize) { scene.configureBasePlate(xOffset, zOffset, basePlateSize); }

    public void showBasePlate() { scene.showBasePlate(); }

    public void idle(int ticks) { scene.idle(ticks); }

    public void markAsFinished() { scene.markAsFinished(); }

    public SceneBuilder.WorldInstructions world() { return scene.world(); }

    public SceneBuilder.OverlayInstructions overlay() { return scene.overlay(); }
}
