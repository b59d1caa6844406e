// Stand-in for the game engine's camera: the viewport the scene is seen through.
package d.a.b.b;

import engine.base.core.view.Viewport;

public class a_2 extends Viewport {
    public a_2(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
