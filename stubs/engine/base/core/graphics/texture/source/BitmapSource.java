// Stand-in for the game engine's bitmap source: hands its bitmap when a texture loads.
package engine.base.core.graphics.texture.source;

import android.graphics.Bitmap;

public interface BitmapSource {
    Bitmap onLoadBitmap(Bitmap.Config config);

    int getWidth();

    int getHeight();
}
