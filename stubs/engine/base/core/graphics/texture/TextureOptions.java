// Stand-in for the game engine's texture options: filtering, wrapping and alpha handling.
package engine.base.core.graphics.texture;

public class TextureOptions {
    public static final TextureOptions NEAREST = new TextureOptions(false, false, false);
    public static final TextureOptions BILINEAR = new TextureOptions(true, false, false);
    public static final TextureOptions REPEATING_NEAREST = new TextureOptions(false, true, false);
    public static final TextureOptions REPEATING_BILINEAR = new TextureOptions(true, true, false);
    public static final TextureOptions NEAREST_PREMULTIPLYALPHA = new TextureOptions(false, false, true);
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true, false, true);
    public static final TextureOptions REPEATING_NEAREST_PREMULTIPLYALPHA = new TextureOptions(false, true, true);
    public static final TextureOptions REPEATING_BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true, true, true);
    public static final TextureOptions DEFAULT = new TextureOptions(false, false, false);

    /**
     * These are only stored here; nothing reads them to filter, wrap or premultiply pixels, as a
     * GL engine's textures would.
     */
    public final boolean smooth, repeat, premultiplyAlpha;

    public TextureOptions(boolean smooth, boolean repeat, boolean premultiplyAlpha) {
        this.smooth = smooth;
        this.repeat = repeat;
        this.premultiplyAlpha = premultiplyAlpha;
    }
}
