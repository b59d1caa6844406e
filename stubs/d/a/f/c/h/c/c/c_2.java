// Stand-in for the game engine's bitmap source: hands its bitmap when a texture loads.
package d.a.f.c.h.c.c;

import android.graphics.Bitmap;

public interface c_2 {
    Bitmap d(Bitmap.Config config);

    int getWidth();

    int getHeight();
}
