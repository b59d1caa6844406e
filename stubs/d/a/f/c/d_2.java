// Stand-in for the game engine's texture: loaded by its manager on a frame after it is queued.
package d.a.f.c;

import engine.base.core.graphics.texture.TextureManager;

public abstract class d_2 {
    /** Its manager. */
    public final TextureManager a;
    public boolean loaded;

    public d_2(TextureManager manager) {
        a = manager;
    }

    public abstract void load();
}
