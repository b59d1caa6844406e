// Stand-in for the game engine's live-wallpaper base service: starts the game through its three
// callbacks and runs engine frames on the main looper while the wallpaper is visible.
package d.a.d.b.a;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import d.a.f.d.c_2;

import engine.base.platform.app.host.EngineHost;

public abstract class a_2 extends EngineHost {
    public boolean gameCreated;

    /** Starts the game: resources, then the scene, then its population. */
    public void a() {
        a_2$a created = new a_2$a(this);
        a_2$b populate = new a_2$b(this, created);
        j(new a_2$c(this, populate));
    }

    public abstract void j(d.a.g.a_2 callback);

    public abstract void k(d.a.g.b_2 callback);

    public abstract void l(d.a.c.c.b_2 scene, d.a.g.c_2 callback);

    /** The game was created. */
    public void d() {
        gameCreated = true;
    }

    /** The game resumed. */
    public void h() {
        d.a.h.e.a_2.a(getClass().getSimpleName() + ".onResumeGame");
    }

    /** The surface was created: the game starts once, and resumes after that. */
    public synchronized void i(c_2 glState) {
        if (!gameCreated) {
            a();
        } else {
            h();
        }
    }

    public static class d_2 extends WallpaperService.Engine {
        public final a_2 service;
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

        public d_2(a_2 service) {
            service.super();
            this.service = service;
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            service.i(service.engine.glState);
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
