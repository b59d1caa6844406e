// Stand-in for the game engine's viewport: a rectangle of the view in pixels.
package engine.base.core.view;

public class Viewport {
    public final float x, y, width, height;

    public Viewport(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
