// Stand-in for the game engine (no GL here): keeps the scene tree and the textures in memory and
// runs frames on the main looper; it draws nothing.
package engine.base.core;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import d.a.c.a_2;
import d.a.c.c.b_2;
import d.a.f.d.c_2;

import engine.base.core.graphics.texture.TextureManager;
import engine.base.core.thread.queue.TaskQueue;

import java.util.ArrayList;
import java.util.List;

public class Engine {
    /** Vertex-buffer manager: nothing is drawn, so it is a plain token the sprites keep. */
    public final Object l = new Object();
    public final TextureManager m = new TextureManager();
    public b_2 r;
    public final TaskQueue taskQueue = new TaskQueue();
    public final c_2 glState = new c_2();
    public final d.a.b.b.a_2 camera;

    public Engine() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        camera = new d.a.b.b.a_2(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    /** One frame: queued tasks, queued textures, the scene's update, then its pre-draw walk. */
    public void onFrame(float seconds) {
        List<Runnable> tasks;
        synchronized (taskQueue) {
            tasks = new ArrayList<>(taskQueue.tasks);
            taskQueue.tasks.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
        m.loadQueued();
        if (r != null) {
            r.update(seconds);
            preDraw(r);
        }
    }

    private void preDraw(a_2 entity) {
        if (!entity.visible) {
            return;
        }
        entity.v(glState, camera);
        for (int i = 0; i < entity.children.size(); i++) {
            preDraw(entity.children.get(i));
        }
    }
}
