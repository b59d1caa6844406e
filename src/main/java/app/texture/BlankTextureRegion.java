/*
 * Texture source of a given size at origin 0,0 whose bitmap is fully transparent. Each pixel value
 * 0 is transparent in ARGB. A 4x2 region fills 8 ints, with row r and column c at r*4+c.
 * Bitmap.createBitmap rejects a zero width or height.
 */
package app.texture;

import android.graphics.Bitmap;

import engine.base.core.graphics.texture.source.BaseTextureSource;
import engine.base.core.graphics.texture.source.BitmapSource;

public class BlankTextureRegion extends BaseTextureSource implements BitmapSource {
    public BlankTextureRegion(int width, int height) {
        super(0, 0, width, height);
    }

    // 모든 픽셀이 투명한 비트맵을 만든다
    @Override
    public Bitmap onLoadBitmap(Bitmap.Config config) {
        final int[] pixel = new int[this.width * this.height];
        for (int row = 0; row < this.height; ++row) {
            for (int column = 0; column < this.width; ++column) {
                pixel[row * this.width + column] = 0;
            }
        }
        return Bitmap.createBitmap(pixel, this.width, this.height, config);
    }
}
