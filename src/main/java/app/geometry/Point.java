/*
 * Holds a mutable 2D point that starts at the origin, and gives text listing both coordinates.
 */
package app.geometry;

import app.util.text.StringHelper;

public class Point {
    public float x = 0f;
    public float y = 0f;

    @Override
    public String toString() {
        return StringHelper.newBuilderOf("Point (x=").append(x).append("; y=").append(y).append(")").toString();
    }
}
