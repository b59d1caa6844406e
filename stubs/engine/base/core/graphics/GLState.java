// Stand-in for the game engine's GL state (no GL here): keeps the switches it is asked to set.
package engine.base.core.graphics;

public class GLState {
    public boolean dither;

    public void enableDither() {
        dither = true;
    }
}
