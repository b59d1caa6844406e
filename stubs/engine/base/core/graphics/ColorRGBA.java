// Stand-in for the game engine's colour: four channels from 0 to 1.
package engine.base.core.graphics;

public class ColorRGBA {
    public float red = 1, green = 1, blue = 1, alpha = 1;

    public void set(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public int toArgb() {
        return Math.round(alpha * 255) << 24 | Math.round(red * 255) << 16 | Math.round(green * 255) << 8 | Math.round(blue * 255);
    }
}
