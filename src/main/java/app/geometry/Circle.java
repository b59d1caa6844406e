/*
 * Holds a circle as a mutable center point and radius, and gives text listing the center
 * coordinates and the radius.
 */
package app.geometry;

import app.util.text.StringHelper;

public class Circle {
    public Point center = new Point();
    public float radius;

    @Override
    public String toString() {
        return StringHelper.newBuilderOf("Cirlce: (x=").append(center.x).append("; y=").append(center.y).append("; radius=").append(radius).append(")").toString();
    }
}
