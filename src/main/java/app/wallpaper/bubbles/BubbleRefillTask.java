/*
 * Runnable with the same effect as BubbleRecycleTask: it pools all of a scene's active bubbles,
 * then respawns bubbleCount new ones.
 */
package app.wallpaper.bubbles;

public class BubbleRefillTask implements Runnable {
    public final BubbleScene scene;

    public BubbleRefillTask(BubbleScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        BubbleScene.returnBubblesToPool(scene);
        BubbleScene.refillBubbles(scene);
    }
}
