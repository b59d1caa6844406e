/*
 * Runnable that returns every active bubble of a scene to its size pools and then spawns a fresh
 * set.
 */
package app.wallpaper.bubbles;

public class BubbleRecycleTask implements Runnable {
    public final BubbleScene scene;

    public BubbleRecycleTask(BubbleScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        BubbleScene.returnBubblesToPool(scene);
        BubbleScene.refillBubbles(scene);
    }
}
