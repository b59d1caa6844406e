// Stand-in for the game engine's pixel formats, each with the bitmap config it loads as.
package engine.base.core.graphics.texture;

import android.graphics.Bitmap;

public enum PixelFormat {
    RGBA_4444(Bitmap.Config.ARGB_4444),
    RGBA_8888(Bitmap.Config.ARGB_8888),
    RGB_565(Bitmap.Config.RGB_565),
    A_8(Bitmap.Config.ALPHA_8);

    public final Bitmap.Config config;

    PixelFormat(Bitmap.Config config) {
        this.config = config;
    }
}
