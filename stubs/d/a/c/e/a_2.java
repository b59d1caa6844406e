// Stand-in for the game engine's sprite: an entity centred on its position, showing a texture region
// at a size and a colour (kept in memory; nothing is drawn).
package d.a.c.e;

import d.a.f.c.j.b_2;

import engine.base.core.graphics.ColorRGBA;

public class a_2 extends d.a.c.a_2 {
    public final b_2 region;
    public final Object vertexBuffers;
    /** Width and height. */
    public float o, p;
    /** Colour. */
    public final ColorRGBA h = new ColorRGBA();
    /** The colour last applied, as ARGB. */
    public int appliedColor = 0xFFFFFFFF;

    public a_2(float centerX, float centerY, b_2 region, Object vertexBuffers) {
        super(centerX, centerY);
        this.region = region;
        this.vertexBuffers = vertexBuffers;
        o = region.getWidth();
        p = region.getHeight();
    }

    /** Sets the height. */
    public void A(float height) {
        p = height;
    }

    /** Sets the size. */
    public void B(float width, float height) {
        o = width;
        p = height;
    }

    /** Sets the width. */
    public void C(float width) {
        o = width;
    }

    /** Applies the colour. */
    public void D() {
        appliedColor = h.toArgb();
    }
}
