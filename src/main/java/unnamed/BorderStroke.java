/*
 * Immutable value pairing a stroke width with a brush, with equality, hashing and text all built
 * from both fields.
 */
package unnamed;

public final class BorderStroke {
    public final float width;
    public final StrokeBrush brush;

    public BorderStroke(float width, StrokeBrush brush) {
        this.width = width;
        this.brush = brush;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof BorderStroke)) {
            return false;
        } else {
            BorderStroke other = (BorderStroke) o;

            // Width is compared through ComparisonUtils.floatsEqual before the brush. The brush
            // must be non-null, since equals is called on it.
            return !ComparisonUtils.floatsEqual(this.width, other.width) ? false : this.brush.equals(other.brush);
        }
    }

    @Override
    public final int hashCode() {
        // The hash combines width and then brush with multiplier 31, covering the same two fields
        // that equals checks.
        int i = Float.hashCode(this.width) * 31;
        i += this.brush.hashCode();
        return i;
    }

    @Override
    public final String toString() {
        final String separator = ", brush=";

        return "BorderStroke(width=" + ComparisonUtils.format(this.width) + separator + this.brush + ")";
    }
}
