// Stand-in for the game engine's texture: loaded by its manager on a frame after it is queued.
package engine.base.core.graphics.texture;

public abstract class Texture {
    public final TextureManager textureManager;
    public boolean loaded;

    public Texture(TextureManager manager) {
        textureManager = manager;
    }

    public abstract void load();
}
