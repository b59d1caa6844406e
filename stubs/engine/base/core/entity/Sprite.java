// Stand-in for the game engine's sprite: an entity centred on its position, showing a texture region
// at a size and a colour (kept in memory; nothing is drawn).
package engine.base.core.entity;

import engine.base.core.graphics.ColorRGBA;
import engine.base.core.graphics.texture.TextureRegion;

public class Sprite extends Entity {
    public final TextureRegion region;
    public final Object vertexBuffers;
    public float width, height;
    public final ColorRGBA color = new ColorRGBA();
    /** The colour last applied, as ARGB. */
    public int appliedColor = 0xFFFFFFFF;

    public Sprite(float centerX, float centerY, TextureRegion region, Object vertexBuffers) {
        super(centerX, centerY);
        this.region = region;
        this.vertexBuffers = vertexBuffers;
        width = region.getWidth();
        height = region.getHeight();
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    /** Applies the colour. */
    public void onUpdateColor() {
        appliedColor = color.toArgb();
    }
}
