// Stand-in for the game engine's texture region type.
package engine.base.core.graphics.texture;

public interface TextureRegion {
    float getWidth();

    float getHeight();
}
