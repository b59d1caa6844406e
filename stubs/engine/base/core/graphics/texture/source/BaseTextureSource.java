// Stand-in for the game engine's base bitmap source: a rectangle at x, y of a width and a height.
package engine.base.core.graphics.texture.source;

public abstract class BaseTextureSource {
    public final int x, y;
    public final int width, height;

    public BaseTextureSource(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
