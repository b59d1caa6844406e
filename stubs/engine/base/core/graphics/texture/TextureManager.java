// Stand-in for the game engine's texture manager: textures queued for loading load on the next frame.
package engine.base.core.graphics.texture;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {
    public final List<Texture> queued = new ArrayList<>();
    public final List<Texture> loaded = new ArrayList<>();

    /** Queues the texture for loading. */
    public synchronized void loadTexture(Texture texture) {
        if (!queued.contains(texture) && !loaded.contains(texture)) {
            queued.add(texture);
        }
    }

    public synchronized void loadQueued() {
        for (Texture texture : queued) {
            texture.load();
            loaded.add(texture);
        }
        queued.clear();
    }

    public synchronized void unload(Texture texture) {
        queued.remove(texture);
        loaded.remove(texture);
    }
}
