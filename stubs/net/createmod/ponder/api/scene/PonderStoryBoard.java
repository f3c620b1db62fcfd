// Stand-in for Ponder's PonderStoryBoard (host stub): a scene's program.
package net.createmod.ponder.api.scene;

@FunctionalInterface
public interface PonderStoryBoard {
    void program(SceneBuilder scene, SceneBuildingUtil util);
}
