// Stand-in for the game engine's atlas region factory: regions from bitmap sources and asset pictures.
package engine.base.core.graphics.texture;

import android.content.Context;

import engine.base.core.graphics.texture.source.AssetBitmapSource;
import engine.base.core.graphics.texture.source.BitmapSource;

public class TextureRegionFactory {
    /** Adds the source to the atlas at x, y and gives its region. */
    public static AtlasRegion createFromSource(BitmapTextureAtlas atlas, BitmapSource source, int x, int y, boolean rotated) {
        atlas.add(source, x, y);
        return new AtlasRegion(atlas, x, y, source.getWidth(), source.getHeight());
    }

    /** A region of the asset picture placed at x, y of the atlas. */
    public static AtlasRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String assetPath, int x, int y) {
        return createFromSource(atlas, AssetBitmapSource.open(context, assetPath), x, y, false);
    }

    /** The asset picture placed at x, y, cut into columns by rows tiles. */
    public static AtlasRegion[] createTiledFromAsset(BitmapTextureAtlas atlas, Context context, String assetPath, int x, int y, int columns, int rows) {
        AtlasRegion whole = createFromAsset(atlas, context, assetPath, x, y);
        int tileWidth = whole.width / columns;
        int tileHeight = whole.height / rows;
        AtlasRegion[] tiles = new AtlasRegion[columns * rows];
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                tiles[row * columns + column] = new AtlasRegion(atlas, x + column * tileWidth, y + row * tileHeight, tileWidth, tileHeight);
            }
        }
        return tiles;
    }
}
