// Stand-in for the game engine's renderer of the main screen.
package d.a.b.d.i;

import engine.base.core.graphics.render.DefaultRenderer;

public class c_2 extends DefaultRenderer {
    public c_2(int width, int height) {
        super(width, height);
    }
}
