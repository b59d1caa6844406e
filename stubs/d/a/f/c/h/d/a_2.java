// Stand-in for the game engine's base bitmap source: a rectangle at x, y of width c_4, height d_4.
package d.a.f.c.h.d;

public abstract class a_2 {
    public final int x, y;
    /** Width and height. */
    public final int c_4, d_4;

    public a_2(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        c_4 = width;
        d_4 = height;
    }

    public int getWidth() {
        return c_4;
    }

    public int getHeight() {
        return d_4;
    }
}
