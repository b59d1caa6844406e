// Stand-in for the game engine's texture manager: textures queued for loading load on the next frame.
package engine.base.core.graphics.texture;

import d.a.f.c.d_2;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {
    public final List<d_2> queued = new ArrayList<>();
    public final List<d_2> loaded = new ArrayList<>();

    /** Queues the texture for loading. */
    public synchronized void a(d_2 texture) {
        if (!queued.contains(texture) && !loaded.contains(texture)) {
            queued.add(texture);
        }
    }

    public synchronized void loadQueued() {
        for (d_2 texture : queued) {
            texture.load();
            loaded.add(texture);
        }
        queued.clear();
    }

    public synchronized void unload(d_2 texture) {
        queued.remove(texture);
        loaded.remove(texture);
    }
}
