// Stand-in for the game engine's asset bitmap source: decodes a picture from the app's assets.
package engine.base.core.graphics.texture.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapSource extends BaseTextureSource implements BitmapSource {
    public final Context context;
    public final String path;

    public AssetBitmapSource(Context context, String path, int width, int height) {
        super(0, 0, width, height);
        this.context = context;
        this.path = path;
    }

    public static AssetBitmapSource open(Context context, String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(context, path, bounds);
        return new AssetBitmapSource(context, path, bounds.outWidth, bounds.outHeight);
    }

    @Override
    public Bitmap onLoadBitmap(Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        return decode(context, path, options);
    }

    public static Bitmap decode(Context context, String path, BitmapFactory.Options options) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new IllegalArgumentException("Missing asset " + path, e);
        }
    }
}
