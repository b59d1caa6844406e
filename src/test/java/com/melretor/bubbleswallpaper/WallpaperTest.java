/*
 * Drives the bubbles live wallpaper under Robolectric and checks what it draws and how it reacts
 * to settings. start() runs the engine through the host's lifecycle calls and returns the scene.
 * frames() advances the main looper's clock so that posted frame work runs. settings() stores
 * values before a start, and the @Before hook clears the static settings contexts. The tests cover
 * deferred texture loading, background sizing per orientation and fill mode, bubble pooling with a
 * steady count, and settings saved while the scene runs.
 */
package com.melretor.bubbleswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;

import app.core.AppInit;
import app.core.AppSettings;
import app.texture.BlankTextureRegion;
import app.texture.TextureRegistry;
import app.wallpaper.bubbles.BubblePools;
import app.wallpaper.bubbles.BubbleScene;
import app.wallpaper.bubbles.entity.Bubble;

import engine.base.core.graphics.texture.BitmapTextureAtlas;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * The Robolectric application, handed to AppSettings.init by settings().
     */
    Context context = RuntimeEnvironment.getApplication();
    /**
     * Replaced by every start(), so it always holds the latest service.
     */
    MyWallpaperService service;

    @Before
    public void noSettingsLoaded() {
        // Also called in the middle of tests, before a second start(), so that the second start
        // begins with no settings contexts set.
        AppSettings.appContext = null;
        AppInit.appContext = null;
    }

    /**
     * Calls follow the host's order: create the engine, then onCreate, surface created and
     * visible; the scene is read only after that.
     */
    BubbleScene start() {
        service = Robolectric.setupService(MyWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(null);
        engine.onSurfaceCreated(null);
        engine.onVisibilityChanged(true);
        return service.scene;
    }

    void frames(int millis) {
        // idleFor moves the looper clock forward by millis and runs every task due by then; the
        // tests use 20 ms as at least one frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void settings(String key, Object value) {
        AppSettings.init(context);
        // Any value that is not an Integer is cast to String, so other types fail with
        // ClassCastException.
        if (value instanceof Integer) {
            AppSettings.setInt(key, (Integer) value, true);
        } else {
            AppSettings.setString(key, (String) value, true);
        }
    }

    File customPicture() throws Exception {
        File file = File.createTempFile("custom", ".png");
        // Copies a bundled asset to a temporary file; the tests then expect a 1024 by 576 texture
        // from it.
        Files.copy(Paths.get("src/main/assets/textures/background_1.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    @Test
    public void texturesLoadOnTheNextFrame() {
        start();
        BitmapTextureAtlas atlas = TextureRegistry.textures.get("wallpaper");
        // Before the first frame the atlas holds a blank region, yet the bubble region already
        // reports its 128 px width.
        assertTrue(atlas.sources.get(0) instanceof BlankTextureRegion);
        assertEquals(128f, TextureRegistry.regions.get("bubble").getWidth(), 0f);
        assertFalse(atlas.loaded);
        frames(20);
        assertTrue(atlas.loaded);
        assertEquals(128, atlas.bitmap.getWidth());
        // Pixel 0 is fully transparent in ARGB.
        assertEquals(0, atlas.bitmap.getPixel(0, 0));
    }

    @Test
    public void standardBackgroundFollowsOrientationAndCoversTheView() {
        BubbleScene scene = start();
        // Robolectric's default qualifiers give a portrait view.
        assertTrue(AppSettings.viewHeight > AppSettings.viewWidth);
        assertEquals(576, scene.textureWidth);
        assertEquals(1024, scene.textureHeight);
        // crop by default: as wide as the view, as tall as the picture's ratio gives
        assertEquals(AppSettings.viewWidth, scene.backgroundSprite.width, 0.01f);
        // For example, a 320 px wide view gives a height of 320 × 1024 / 576 ≈ 568.9.
        assertEquals(AppSettings.viewWidth * 1024f / 576f, scene.backgroundSprite.height, 0.01f);
        // Opaque white, so the background is not tinted.
        assertEquals(0xFFFFFFFF, scene.backgroundSprite.appliedColor);

        // A device whose natural orientation is landscape.
        RuntimeEnvironment.setQualifiers("+land");
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_0);
        noSettingsLoaded();
        scene = start();
        assertTrue(AppSettings.viewWidth > AppSettings.viewHeight);
        assertEquals(1024, scene.textureWidth);
        assertEquals(576, scene.textureHeight);
        // For landscape only coverage is checked: both sides must reach at least the view's size.
        assertTrue(scene.backgroundSprite.width >= AppSettings.viewWidth && scene.backgroundSprite.height >= AppSettings.viewHeight);
    }

    @Test
    public void storedStretchColourAndCustomPictureApply() throws Exception {
        // Stored before start(), so the scene reads them when it starts up.
        settings("filling_options", "stretch");
        settings("image_color", 0xFF336699);
        BubbleScene scene = start();
        assertEquals(AppSettings.viewWidth, scene.backgroundSprite.width, 0.01f);
        // Stretch ignores the picture's ratio and sets the sprite exactly to the view's size.
        assertEquals(AppSettings.viewHeight, scene.backgroundSprite.height, 0.01f);
        assertEquals(0xFF336699, scene.backgroundSprite.appliedColor);

        settings("image_path", customPicture().getPath());
        settings("background_image_options", "background_custom");
        noSettingsLoaded();
        scene = start();
        assertEquals(1024, scene.textureWidth);
        assertEquals(576, scene.textureHeight);
        // With the custom picture the colour falls back to white, even though 0xFF336699 is still
        // stored.
        assertEquals(0xFFFFFFFF, scene.backgroundSprite.appliedColor);
    }

    @Test
    public void bubblesComeFromThePoolsAndTheirCountHolds() {
        // No MainActivity ran: the wallpaper loads the settings itself.
        BubbleScene scene = start();
        assertEquals(40, scene.bubbles.size());
        for (Bubble bubble : scene.bubbles) {
            assertTrue(bubble.attached);
            assertEquals(0f, bubble.velocityX, 0f);
            // Velocity is -3·50·s/9 and width is 120·s/9 for size class s; s = 9 gives -150 and
            // 120, s = 3 gives -50 and 40.
            assertEquals(-3 * 50 * bubble.sizeClass / 9f, bubble.velocityY, 0.001f);
            assertEquals(120 * bubble.sizeClass / 9f, bubble.width, 0.001f);
        }
        Bubble leaving = scene.bubbles.get(0);
        // Places the bubble one width beyond y = 0, the edge its negative velocity moves toward.
        leaving.y = -leaving.width;
        frames(20);
        assertEquals(40, scene.bubbles.size());
        boolean pooled = BubblePools.pools.get(leaving.sizeClass - 1).contains(leaving) && !leaving.visible;
        boolean respawned = scene.bubbles.contains(leaving) && leaving.y > AppSettings.viewHeight;
        // Both outcomes pass: back in the pool for its size class (index sizeClass - 1) and
        // hidden, or already reused below the view.
        assertTrue(pooled || respawned);

        // Ten simulated seconds of frames, enough for many bubbles to leave and be replaced.
        frames(10000);
        assertEquals(40, scene.bubbles.size());
        assertEquals(40, scene.activeBubbleCount);
    }

    @Test
    public void savedSettingsReachTheRunningScene() throws Exception {
        BubbleScene scene = start();
        frames(20);
        AppSettings.setString("filling_options", "stretch", true);
        // The fill mode takes effect at once, without a frame.
        assertEquals(AppSettings.viewHeight, scene.backgroundSprite.height, 0.01f);

        AppSettings.setInt("image_color", 0xFF112233, true);
        assertEquals(0xFF112233, scene.backgroundSprite.appliedColor);

        AppSettings.setString("image_path", customPicture().getPath(), true);
        AppSettings.setString("background_image_options", "background_custom", true);
        // A new picture takes effect only after a frame has run.
        frames(20);
        assertEquals(1024, scene.textureWidth);
        assertNotNull(scene.backgroundSprite.parent);

        AppSettings.setInt("bubble_size", 90, true);
        AppSettings.setInt("bubble_speed", 9, true);
        for (Bubble bubble : scene.bubbles) {
            // Size 90 and speed 9 turn the formulas into 90·s/9 = 10·s and -9·50·s/9 = -50·s; s =
            // 3 gives 30 and -150.
            assertEquals(10f * bubble.sizeClass, bubble.width, 0.001f);
            assertEquals(-50f * bubble.sizeClass, bubble.velocityY, 0.001f);
        }

        AppSettings.setInt("bubble_count", 10, true);
        frames(20);
        // The count drops to the new value after one frame.
        assertEquals(10, scene.bubbles.size());

        AppSettings.setString("bubble_move_direction", "bubble_move_left", true);
        frames(20);
        assertEquals(10, scene.bubbles.size());
        for (Bubble bubble : scene.bubbles) {
            // Moving left puts the whole speed on x with a negative sign, and y gets none.
            assertEquals(-50f * bubble.sizeClass, bubble.velocityX, 0.001f);
            assertEquals(0f, bubble.velocityY, 0f);
        }
    }
}
