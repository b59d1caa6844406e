// Stand-in for the game engine's texture region: a rectangle of a texture.
package engine.base.core.graphics.texture;

public class AtlasRegion implements TextureRegion {
    public final Texture texture;
    public final int x, y, width, height;

    public AtlasRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }
}
