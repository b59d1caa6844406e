package app.wallpaper.bubbles.entity;

/**
 * Takes back a bubble that has left the view.
 */
public interface SceneListener {
    /**
     * Called from Bubble.onUpdate while a visible bubble is wholly past its exit edge.
     */
    void recycleBubble(Bubble bubble);
}
