/*
 * Runnable that discards the scene's current background sprite and texture, if any, and then loads
 * the background again from the scene's stored options.
 */
package app.wallpaper.bubbles;

public class BubbleResetTask implements Runnable {
    public final BubbleScene scene;

    public BubbleResetTask(BubbleScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        if (this.scene.backgroundSprite != null) {
            this.scene.backgroundSprite.detachSelf();
            this.scene.backgroundSprite.dispose();
            this.scene.backgroundSprite = null;
            this.scene.backgroundTexture.unload();
        }
        this.scene.loadBackgroundImage();
    }
}
