/*
 * Point-in-rectangle test that includes all four edges, so a point with x equal to right counts as
 * inside.
 */
package unnamed;

public abstract class RectBounds {

    public static final boolean contains(BoundsRect rect, float x, float y) {
        return x <= rect.right && rect.left <= x && y <= rect.bottom && rect.top <= y;
    }
}
