// Stand-in for the game engine's texture and IO helpers.
package c.d.b.b;

import java.io.Closeable;
import java.io.IOException;

import d.a.f.c.h.c.c.c_2;

public class a_2 {
    public static String b_4;

    /** Closes quietly. */
    public static void c(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Adds the source to the atlas at x, y and gives its region. */
    public static d.a.f.c.j.c_2 f(d.a.f.c.h.c.a_2 atlas, c_2 source, int x, int y, boolean rotated) {
        atlas.add(source, x, y);
        return new d.a.f.c.j.c_2(atlas, x, y, source.getWidth(), source.getHeight());
    }
}
