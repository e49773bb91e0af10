/*
 * Immutable rectangle given by four edges and four corner radii. Each radius is a long that packs
 * the float bits of x in the high 32 bits and of y in the low 32 bits. Equality compares edges
 * with Float.compare and radii with CornerRadiusUtil.sameRadius, and toString prints a shorter
 * form when every corner matches.
 */
package unnamed;

public final class RoundRect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final long topLeftRadius;
    public final long topRightRadius;
    public final long bottomRightRadius;
    public final long bottomLeftRadius;

    static {
        RoundRectBuilder.create(0.0F, 0.0F, 0.0F, 0.0F, 0L);
    }

    public RoundRect(float left, float top, float right, float bottom, long topLeftRadius, long topRightRadius, long bottomRightRadius, long bottomLeftRadius) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RoundRect)) {
            return false;
        }
        RoundRect other = (RoundRect) o;
        // Float.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0.
        if (Float.compare(this.left, other.left) != 0) {
            return false;
        }
        if (Float.compare(this.top, other.top) != 0) {
            return false;
        }
        if (Float.compare(this.right, other.right) != 0) {
            return false;
        }
        if (Float.compare(this.bottom, other.bottom) != 0) {
            return false;
        }
        if (!CornerRadiusUtil.sameRadius(this.topLeftRadius, other.topLeftRadius)) {
            return false;
        }
        if (!CornerRadiusUtil.sameRadius(this.topRightRadius, other.topRightRadius)) {
            return false;
        }
        if (!CornerRadiusUtil.sameRadius(this.bottomRightRadius, other.bottomRightRadius)) {
            return false;
        }
        return CornerRadiusUtil.sameRadius(this.bottomLeftRadius, other.bottomLeftRadius);
    }

    @Override
    public final int hashCode() {
        // The hash chains edges and then radii in declaration order with multiplier 31. The last
        // radius is added at the end without a further multiplication.
        int i = Float.hashCode(this.left) * 31;
        i = StringBuilderUtil.mixFloat(this.top, i, 31);
        i = StringBuilderUtil.mixFloat(this.right, i, 31);
        i = StringBuilderUtil.mixFloat(this.bottom, i, 31);
        i = HashMixer.mixLong(i, 31, this.topLeftRadius);
        i = HashMixer.mixLong(i, 31, this.topRightRadius);
        i = HashMixer.mixLong(i, 31, this.bottomRightRadius);
        return Long.hashCode(this.bottomLeftRadius) + i;
    }

    @Override
    public final String toString() {
        String leftText = NumberFormatting.formatFloat(this.left);
        String topText = NumberFormatting.formatFloat(this.top);
        String rightText = NumberFormatting.formatFloat(this.right);
        String bottomText = NumberFormatting.formatFloat(this.bottom);

        // Edges are joined as left, top, right, bottom, separated by commas.
        String rect = StringBuilderUtil.appendAndBuild(new StringBuilder().append(leftText).append(", ").append(topText).append(", ").append(rightText), ", ", bottomText);

        long currentLeft = this.topLeftRadius;
        long currentRight = this.topRightRadius;

        // All four corners alike: print one radius, or x and y when they differ.
        if (CornerRadiusUtil.sameRadius(currentLeft, currentRight)) {
            if (CornerRadiusUtil.sameRadius(currentRight, this.bottomRightRadius)) {
                if (CornerRadiusUtil.sameRadius(this.bottomRightRadius, this.bottomLeftRadius)) {
                    // The shared radius is unpacked into x from the high half and y from the low
                    // half.
                    float xRadius = Float.intBitsToFloat((int) (currentLeft >> 32));
                    float yRadius = Float.intBitsToFloat(((int) (currentLeft & 4294967295L)));

                    // Equal halves print a single radius. For example, x 4 and y 4 print once as
                    // radius, while x 4 and y 2 print as separate x and y values.
                    if (xRadius == yRadius) {
                        currentLeft = this.topLeftRadius;
                        return HashMixer.join("RoundRect(rect=", rect, ", radius=", NumberFormatting.formatFloat(Float.intBitsToFloat((int) (currentLeft >> 32))), ")");
                    } else {
                        String xText = NumberFormatting.formatFloat(Float.intBitsToFloat((int) (currentLeft >> 32)));

                        String yText = NumberFormatting.formatFloat(Float.intBitsToFloat(((int) (this.topLeftRadius & 4294967295L))));

                        return StringBuilderUtil.appendAndBuild(StringBuilderUtil.builderOfFive("RoundRect(rect=", rect, ", x=", xText, ", y="), yText, ")");
                    }
                }
            }
        }

        // If any corner differs, all four are printed through CornerRadiusUtil.format, clockwise
        // from top-left.
        String topLeft = CornerRadiusUtil.format(this.topLeftRadius);
        String topRight = CornerRadiusUtil.format(this.topRightRadius);
        String bottomRight = CornerRadiusUtil.format(this.bottomRightRadius);
        String bottomLeft = CornerRadiusUtil.format(this.bottomLeftRadius);
        StringBuilder result = StringBuilderUtil.builderOfFive("RoundRect(rect=", rect, ", topLeft=", topLeft, ", topRight=");
        StringBuilderUtil.appendFour(result, topRight, ", bottomRight=", bottomRight, ", bottomLeft=");
        return StringBuilderUtil.appendAndBuild(result, bottomLeft, ")");
    }
}
