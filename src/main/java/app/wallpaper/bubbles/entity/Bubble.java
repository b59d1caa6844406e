package app.wallpaper.bubbles.entity;

import app.core.AppInit;
import app.core.AppSettings;
import app.geometry.RandomUtils;
import app.texture.TextureRegistry;

import engine.base.core.entity.Sprite;

/**
 * A bubble of size class 1 to 9: the bubble_size and bubble_speed settings are the sizes and speeds
 * of class 9, and smaller classes get their share of them.
 */
public class Bubble extends Sprite {
    public final int sizeClass;
    public final SceneListener listener;
    /** True while the bubble hangs in a layer. */
    public boolean attached;
    public float size, speed;
    public String direction;
    public float velocityX, velocityY;

    /**
     * reset() runs here, so a new bubble already starts off-view and moving. AppInit.engine and
     * the "bubble" region must exist first.
     */
    public Bubble(int sizeClass, SceneListener listener) {
        super(0, 0, TextureRegistry.regions.get("bubble"), AppInit.engine.vertexBufferManager);
        this.sizeClass = sizeClass;
        this.listener = listener;
        reset();
    }

    public void refreshSettings() {
        // Integer product, then float division. With bubble_size 90, class 3 gets 90 * 3 / 9 = 30
        // and class 9 gets the full 90.
        size = AppSettings.getInt("bubble_size") * sizeClass / 9f;
        // Speed is in view units per second. With bubble_speed 7, class 9 moves 350 per second and
        // class 3 about 116.7.
        speed = AppSettings.getInt("bubble_speed") * 50 * sizeClass / 9f;
        direction = AppSettings.getString("bubble_move_direction");
        setSize(size, size);
    }

    // View coordinates: y grows downward, so moving up lowers y.
    public void refreshMotion() {
        velocityX = 0;
        velocityY = 0;
        // direction must be set first, by refreshSettings.
        if (direction.equals("bubble_move_left")) {
            velocityX = -speed;
        } else if (direction.equals("bubble_move_right")) {
            velocityX = speed;
        } else if (direction.equals("bubble_move_down")) {
            velocityY = speed;
        } else {
            // Any other value, including bubble_move_up, moves up.
            velocityY = -speed;
        }
    }

    /**
     * Shows the bubble again, moving, at a random point of the edge it enters from and a random
     * distance, up to one view length, outside it.
     */
    public void reset() {
        visible = true;
        // Settings come before motion, since refreshMotion reads speed and direction and the
        // placement below reads size.
        refreshSettings();
        refreshMotion();
        float half = size / 2;
        if (velocityX != 0) {
            y = RandomUtils.randomFloat(0, AppSettings.viewHeight);
            // At least half the size outside, so the bubble starts wholly out of view.
            float outside = half + RandomUtils.randomFloat(0, AppSettings.viewWidth);
            x = velocityX > 0 ? -outside : AppSettings.viewWidth + outside;
        } else {
            x = RandomUtils.randomFloat(0, AppSettings.viewWidth);
            float outside = half + RandomUtils.randomFloat(0, AppSettings.viewHeight);
            y = velocityY > 0 ? -outside : AppSettings.viewHeight + outside;
        }
    }

    /** Stops and hides the bubble; it stays attached, ready for its pool. */
    public void recycle() {
        velocityX = 0;
        velocityY = 0;
        visible = false;
    }

    @Override
    public void onUpdate(float seconds) {
        // Recycled bubbles stay attached but hidden. Returning here keeps them still and stops
        // repeated recycle calls.
        if (!visible) {
            return;
        }
        x += velocityX * seconds;
        y += velocityY * seconds;
        float half = size / 2;
        // Wholly past the far edge of its own direction.
        boolean gone = velocityX < 0 && x + half < 0 || velocityX > 0 && x - half > AppSettings.viewWidth
                || velocityY < 0 && y + half < 0 || velocityY > 0 && y - half > AppSettings.viewHeight;
        if (gone) {
            // Sent on every frame the bubble stays visible and gone.
            listener.recycleBubble(this);
        }
    }

    @Override
    public void onAttached() {
        attached = true;
    }

    @Override
    public void onDetached() {
        attached = false;
    }
}
