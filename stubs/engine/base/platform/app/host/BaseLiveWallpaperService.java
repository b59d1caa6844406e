// Stand-in for the game engine's live-wallpaper base service: starts the game through its three
// callbacks and runs engine frames on the main looper while the wallpaper is visible.
package engine.base.platform.app.host;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import engine.base.core.entity.Scene;
import engine.base.core.graphics.GLState;
import engine.base.core.util.Debug;

public abstract class BaseLiveWallpaperService extends EngineHost {
    public boolean gameCreated;

    /** Starts the game: resources, then the scene, then its population. */
    public void onCreateGame() {
        ScenePopulatedCallback populated = new ScenePopulatedCallback(this);
        SceneCreatedCallback created = new SceneCreatedCallback(this, populated);
        onCreateResources(new ResourcesCreatedCallback(this, created));
    }

    public abstract void onCreateResources(OnCreateResourcesCallback callback);

    public abstract void onCreateScene(OnCreateSceneCallback callback);

    public abstract void onPopulateScene(Scene scene, OnPopulateSceneCallback callback);

    public void onGameCreated() {
        gameCreated = true;
    }

    public void onResumeGame() {
        Debug.log(getClass().getSimpleName() + ".onResumeGame");
    }

    /** The surface was created: the game starts once, and resumes after that. */
    public synchronized void onSurfaceCreated(GLState glState) {
        if (!gameCreated) {
            onCreateGame();
        } else {
            onResumeGame();
        }
    }

    public static class WallpaperEngine extends WallpaperService.Engine {
        public final BaseLiveWallpaperService service;
        public final Handler handler = new Handler(Looper.getMainLooper());
        public boolean running;
        public long lastFrame;
        public final Runnable frame = new Runnable() {
            @Override
            public void run() {
                if (!running) {
                    return;
                }
                long now = SystemClock.uptimeMillis();
                service.engine.onFrame((now - lastFrame) / 1000f);
                lastFrame = now;
                handler.postDelayed(this, 16);
            }
        };

        public WallpaperEngine(BaseLiveWallpaperService service) {
            service.super();
            this.service = service;
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // The GL state passed on only keeps switches; no GL context or surface is made from
            // the holder here, unlike a GL wallpaper engine.
            service.onSurfaceCreated(service.engine.glState);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible && !running) {
                running = true;
                lastFrame = SystemClock.uptimeMillis();
                handler.postDelayed(frame, 16);
            } else if (!visible) {
                stop();
            }
        }

        @Override
        public void onDestroy() {
            stop();
            super.onDestroy();
        }

        public void stop() {
            running = false;
            handler.removeCallbacks(frame);
        }
    }
}
