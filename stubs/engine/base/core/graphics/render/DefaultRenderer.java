// Stand-in for the game engine's default renderer: keeps the surface size it was made for.
package engine.base.core.graphics.render;

public class DefaultRenderer implements Renderer {
    public final int width, height;

    public DefaultRenderer(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
