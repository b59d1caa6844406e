package b.i.b;

import app.wallpaper.bubbles.entity.Bubble;

import java.util.ArrayList;

/**
 * The bubble pools BubbleScene shares: one per size class, at index class - 1.
 */
public class c_2 {
    public static ArrayList<ArrayList<Bubble>> k;
    /** The pool being drawn from. */
    public static ArrayList<Bubble> l;
    /** The bubble being spawned. */
    public static Bubble m_2;

    /** Detaches and disposes every pooled bubble and empties the pools. */
    public static void v() {
        for (ArrayList<Bubble> pool : k) {
            for (Bubble bubble : pool) {
                bubble.h();
                bubble.j();
            }
            pool.clear();
        }
    }
}
