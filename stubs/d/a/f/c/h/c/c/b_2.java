// Stand-in for the game engine's file bitmap source: decodes a picture file.
package d.a.f.c.h.c.c;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import d.a.f.c.h.d.a_2;

import java.io.File;

public class b_2 extends a_2 implements c_2 {
    public final File file;

    public b_2(File file, int x, int y, int width, int height) {
        super(x, y, width, height);
        this.file = file;
    }

    @Override
    public Bitmap d(Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
