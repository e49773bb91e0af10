/*
 * A mutable axis-aligned rectangle stored as four floats, all starting at zero. It can be clipped
 * in place, tested for emptiness, shifted by a packed x/y offset and printed.
 */
package unnamed;

public final class MutableRect {
    public float left = 0.0f;
    public float top = 0.0f;
    public float right = 0.0f;
    public float bottom = 0.0f;

    /**
     * Clips this rectangle in place to its overlap with the given bounds. For example, (0,0,10,10)
     * intersected with (5,5,20,20) becomes (5,5,10,10). Disjoint inputs leave left at or beyond
     * right, which `isEmpty` then reports.
     */
    public final void intersect(float left, float top, float right, float bottom) {
       this.left = Math.max(left, this.left);
       this.top = Math.max(top, this.top);
       this.right = Math.min(right, this.right);
       this.bottom = Math.min(bottom, this.bottom);
    }

    public final boolean isEmpty() {
        // Zero width or height counts as empty, as does any inverted rectangle. The
        // non-short-circuit `|` evaluates both comparisons.
        return this.left >= this.right | this.top >= this.bottom;
    }

    /**
     * The offset packs x's float bits in the high 32 bits and y's in the low 32 bits. Both edges
     * on each axis move by the same amount, so width and height are unchanged.
     */
    public final void translate(long amount) {
        float x = Float.intBitsToFloat((int)(amount >> 32));
        float y = Float.intBitsToFloat((int)(amount & 4294967295L));
        this.left += x;
        this.top += y;
        this.right += x;
        this.bottom += y;
    }

    @Override
    public final String toString() {
        String leftText = FloatFormat.format(this.left);
        String topText = FloatFormat.format(this.top);
        String rightText = FloatFormat.format(this.right);
        String bottomText = FloatFormat.format(this.bottom);
        return StringBuilders.of("MutableRect(", leftText, ", ", topText, ", ").append(rightText).append(", ").append(bottomText).append(")").toString();
    }
}
