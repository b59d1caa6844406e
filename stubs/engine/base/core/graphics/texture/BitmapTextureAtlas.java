// Stand-in for the game engine's bitmap texture atlas: its sources are painted into one bitmap when it loads.
package engine.base.core.graphics.texture;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import engine.base.core.graphics.texture.source.BitmapSource;

import java.util.ArrayList;
import java.util.List;

public class BitmapTextureAtlas extends Texture {
    public final int width, height;
    public final PixelFormat format;
    public final TextureOptions options;
    public final List<BitmapSource> sources = new ArrayList<>();
    public final List<int[]> positions = new ArrayList<>();
    public Bitmap bitmap;

    public BitmapTextureAtlas(TextureManager manager, int width, int height, PixelFormat format, TextureOptions options) {
        super(manager);
        this.width = width;
        this.height = height;
        this.format = format;
        this.options = options;
    }

    public BitmapTextureAtlas(TextureManager manager, int width, int height, TextureOptions options) {
        this(manager, width, height, PixelFormat.RGBA_8888, options);
    }

    public void add(BitmapSource source, int x, int y) {
        sources.add(source);
        positions.add(new int[] {x, y});
    }

    @Override
    public void load() {
        // Nothing is handed to GL here; the sources are only painted into a bitmap kept in memory,
        // whereas a GL engine's atlas uploads its pixels as a texture.
        bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), format.config);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < sources.size(); i++) {
            Bitmap part = sources.get(i).onLoadBitmap(format.config);
            canvas.drawBitmap(part, positions.get(i)[0], positions.get(i)[1], null);
            part.recycle();
        }
        loaded = true;
    }

    public void unload() {
        textureManager.unload(this);
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        loaded = false;
    }
}
