// Stand-in for the game engine (no GL here): keeps the scene tree and the textures in memory and
// runs frames on the main looper; it draws nothing.
package engine.base.core;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import engine.base.core.entity.Entity;
import engine.base.core.entity.Scene;
import engine.base.core.graphics.GLState;
import engine.base.core.graphics.texture.TextureManager;
import engine.base.core.thread.queue.TaskQueue;
import engine.base.core.view.Viewport;

import java.util.ArrayList;
import java.util.List;

public class Engine {
    /** Vertex-buffer manager: nothing is drawn, so it is a plain token the sprites keep. */
    public final Object vertexBufferManager = new Object();
    public final TextureManager textureManager = new TextureManager();
    public Scene scene;
    public final TaskQueue taskQueue = new TaskQueue();
    public final GLState glState = new GLState();
    public final Viewport camera;

    public Engine() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        camera = new Viewport(0, 0, metrics.widthPixels, metrics.heightPixels);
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
        textureManager.loadQueued();
        if (scene != null) {
            scene.update(seconds);
            preDraw(scene);
        }
    }

    private void preDraw(Entity entity) {
        if (!entity.visible) {
            return;
        }
        entity.preDraw(glState, camera);
        for (int i = 0; i < entity.children.size(); i++) {
            preDraw(entity.children.get(i));
        }
    }
}
