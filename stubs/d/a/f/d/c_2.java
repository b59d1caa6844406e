// Stand-in for the game engine's GL state (no GL here): keeps the switches it is asked to set.
package d.a.f.d;

public class c_2 {
    public boolean dither;

    /** Enables dithering. */
    public void a() {
        dither = true;
    }
}
