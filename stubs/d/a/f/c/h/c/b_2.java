// Stand-in for the game engine's atlas region factory: regions from asset pictures.
package d.a.f.c.h.c;

import android.content.Context;

import d.a.f.c.h.c.c.AssetBitmapSource;
import d.a.f.c.j.c_2;

public class b_2 {
    /** A region of the asset picture placed at x, y of the atlas. */
    public static c_2 a(a_2 atlas, Context context, String assetPath, int x, int y) {
        return c.d.b.b.a_2.f(atlas, AssetBitmapSource.open(context, assetPath), x, y, false);
    }

    /** The asset picture placed at x, y, cut into columns by rows tiles. */
    public static c_2[] b(a_2 atlas, Context context, String assetPath, int x, int y, int columns, int rows) {
        c_2 whole = a(atlas, context, assetPath, x, y);
        int tileWidth = whole.width / columns;
        int tileHeight = whole.height / rows;
        c_2[] tiles = new c_2[columns * rows];
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                tiles[row * columns + column] = new c_2(atlas, x + column * tileWidth, y + row * tileHeight, tileWidth, tileHeight);
            }
        }
        return tiles;
    }
}
