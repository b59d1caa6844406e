// Stand-in for the game engine's file bitmap source: decodes a picture file.
package engine.base.core.graphics.texture.source;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class FileBitmapSource extends BaseTextureSource implements BitmapSource {
    public final File file;

    public FileBitmapSource(File file, int x, int y, int width, int height) {
        super(x, y, width, height);
        this.file = file;
    }

    @Override
    public Bitmap onLoadBitmap(Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
