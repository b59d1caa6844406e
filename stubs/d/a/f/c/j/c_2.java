// Stand-in for the game engine's texture region: a rectangle of a texture.
package d.a.f.c.j;

import d.a.f.c.d_2;

public class c_2 implements b_2 {
    public final d_2 texture;
    public final int x, y, width, height;

    public c_2(d_2 texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }
}
