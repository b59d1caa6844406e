// Stand-in for the game engine's texture options: filtering, wrapping and alpha handling.
package d.a.f.c;

public class f {
    public static final f f = new f(false, false, false);
    public static final f g = new f(true, false, false);
    public static final f h = new f(false, true, false);
    public static final f i = new f(true, true, false);
    public static final f j = new f(false, false, true);
    public static final f k = new f(true, false, true);
    public static final f l = new f(false, true, true);
    public static final f m = new f(true, true, true);
    public static final f n = new f(false, false, false);

    public final boolean smooth, repeat, premultiplyAlpha;

    public f(boolean smooth, boolean repeat, boolean premultiplyAlpha) {
        this.smooth = smooth;
        this.repeat = repeat;
        this.premultiplyAlpha = premultiplyAlpha;
    }
}
