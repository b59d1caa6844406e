// Stand-in for the game engine's scene: the root entity of the tree the engine updates.
package engine.base.core.entity;

public class Scene extends Entity {
    public Scene() {
        super(0, 0);
    }
}
