package app.texture;

import d.a.f.c.f;

public class TextureRegistry {
    public static java.lang.String defaultRegionName;
    public static java.util.Map<String, d.a.f.c.j.b_2> fonts = null;
    public static java.util.Map<String, d.a.f.c.h.c.a_2> textures = null;
    public static java.util.Map<String, Object> cache = null;

    /**
     * Indices 0 to 7 map to fixed constants of f. Any other index, including a negative one,
     * yields f.n.
     */
    public static f fromIndex(int index) {
        switch (index) {
            case 0:
                return f.f;
            case 1:
                return f.g;
            case 2:
                return f.h;
            case 3:
                return f.i;
            case 4:
                return f.j;
            case 5:
                return f.k;
            case 6:
                return f.l;
            case 7:
                return f.m;

            default:
                return f.n;
        }
    }
}
