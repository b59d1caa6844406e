/*
 * Holds the app-wide host, context, engine, viewport and renderer as static fields filled by init,
 * and lets any thread queue work on the engine.
 */
package app.core;

import android.content.Context;

import engine.base.core.Engine;
import engine.base.core.graphics.render.DefaultRenderer;
import engine.base.core.graphics.render.Renderer;
import engine.base.core.thread.queue.TaskQueue;
import engine.base.core.view.Viewport;
import engine.base.platform.app.host.EngineHost;

public class AppInit {
    public static Context appContext;
    
    public static Engine engine;
    public static Viewport camera;
    
    public static Renderer renderer;
    
    public static EngineHost application;
    
    public static void init (EngineHost app) {
        application = app;
        appContext = app.getApplicationContext();
        engine = application.engine;
        // Must run before the viewport and renderer are built, since both are sized from the view
        // dimensions it computes.
        AppSettings.updateDisplay (application.getApplicationContext (), true);
        camera = new Viewport (0, 0, AppSettings.viewWidth, AppSettings.viewHeight);
        renderer = new DefaultRenderer (AppSettings.viewWidth, AppSettings.viewHeight);
    
    }
    
    // Adds the task to the engine's task queue.
    public static void post (Runnable task) {
        TaskQueue queue = engine.taskQueue;
        // Adds are serialized with any other code locking the same queue object; calling post
        // before init fails because engine is still null.
        synchronized (queue) {
            queue.tasks.add (task);
        }
    }
}
