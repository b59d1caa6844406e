package app.texture;

import android.graphics.Bitmap;

public class BlankTextureRegion extends d.a.f.c.h.d.a_2 implements d.a.f.c.h.c.c.c_2 {
    public BlankTextureRegion(int width, int height) {
        super(0, 0, width, height);
    }

    // 모든 픽셀이 투명한 비트맵을 만든다
    @Override
    public Bitmap d(Bitmap.Config config) {
        // New Java int arrays are zero-filled, so every pixel already starts as 0, which is
        // transparent in ARGB.
        final int[] pixel = new int[this.c_4 * this.d_4];
        for (int height = 0; height < this.d_4; ++height) {
            for (int width = 0; width < this.c_4; ++width) {
                pixel[height * this.c_4 + width] = 0;
            }
        }
        // Width and height come from the super constructor's third and fourth arguments.
        return Bitmap.createBitmap(pixel, this.c_4, this.d_4, config);
    }
}
