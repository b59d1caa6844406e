package com.melretor.bubbleswallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host: opens the main screen as the launcher does and runs
 * the live wallpaper as the wallpaper picker does. Run with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Runs both entry points in one test, so the main screen has already loaded the settings by
     * the time the wallpaper starts.
     */
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Main screen open: " + activity.getTitle());

        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        // Called by hand in the order the system uses: create, surface, then visible; without
        // visibility the scene is not expected to run.
        engine.onCreate(null);
        engine.onSurfaceCreated(null);
        engine.onVisibilityChanged(true);
        // The main looper is paused under Robolectric, so the engine's posted frames run only
        // while it advances; two seconds lets bubbles spawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("Wallpaper running: " + service.scene.bubbles.size() + " bubbles, "
                + service.scene.bubbleLayer.children.size() + " in the bubble layer");
        engine.onVisibilityChanged(false);
    }
}
