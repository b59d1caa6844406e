// Stand-in for the game engine's bitmap texture atlas: its sources are painted into one bitmap when it loads.
package d.a.f.c.h.c;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import d.a.f.c.d_2;
import d.a.f.c.f;
import d.a.f.c.h.c.c.c_2;

import engine.base.core.graphics.texture.TextureManager;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends d_2 {
    public final int width, height;
    public final d.a.f.c.i.a_2 format;
    public final f options;
    public final List<c_2> sources = new ArrayList<>();
    public final List<int[]> positions = new ArrayList<>();
    public Bitmap bitmap;

    public a_2(TextureManager manager, int width, int height, d.a.f.c.i.a_2 format, f options) {
        super(manager);
        this.width = width;
        this.height = height;
        this.format = format;
        this.options = options;
    }

    public a_2(TextureManager manager, int width, int height, f options) {
        this(manager, width, height, d.a.f.c.i.a_2.RGBA_8888, options);
    }

    public void add(c_2 source, int x, int y) {
        sources.add(source);
        positions.add(new int[] {x, y});
    }

    @Override
    public void load() {
        bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), format.config);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < sources.size(); i++) {
            Bitmap part = sources.get(i).d(format.config);
            canvas.drawBitmap(part, positions.get(i)[0], positions.get(i)[1], null);
            part.recycle();
        }
        loaded = true;
    }

    /** Unloads the atlas. */
    public void j() {
        a.unload(this);
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        loaded = false;
    }
}
