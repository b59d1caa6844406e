package app.wallpaper.bubbles;

import app.wallpaper.bubbles.entity.Bubble;

import java.util.ArrayList;

/**
 * The bubble pools BubbleScene shares: one per size class, at index class - 1.
 */
public class BubblePools {
    public static ArrayList<ArrayList<Bubble>> pools;

    /** Detaches and disposes every pooled bubble and empties the pools. */
    public static void disposeAll() {
        // pools must be set before this runs. Each size-class list is kept, only emptied, so later
        // code can reuse it.
        for (ArrayList<Bubble> pool : pools) {
            for (Bubble bubble : pool) {
                bubble.detachSelf();
                bubble.dispose();
            }
            pool.clear();
        }
    }
}
