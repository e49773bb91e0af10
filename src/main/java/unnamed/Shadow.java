/*
 * Immutable shadow made of a color, an offset and a blur radius; color and offset are held as
 * longs and compared through ColorOps and VectorMath.
 */
package unnamed;

public final class Shadow {
    /**
     * Shared instance with zero offset and zero blur radius.
     */
    public static final Shadow None = new Shadow(Colors.of(4278190080L), 0L, 0.0f);
    public final long color;
    public final long offset;
    public final float blurRadius;

    public Shadow(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof Shadow
                    && ColorOps.sameColor(this.color, ((Shadow) other).color)
                    && VectorMath.sameOffset(this.offset, ((Shadow) other).offset)
                    && this.blurRadius == ((Shadow) other).blurRadius;
        }
        return true;
    }

    public final int hashCode() {
        // Mixes color, offset and blur radius in that order through HashUtil.combine, so all three
        // fields that equals compares feed into the hash.
        int hash = HashUtil.combine(Long.hashCode(this.color) * 31, 31, this.offset);
        return Float.hashCode(this.blurRadius) + hash;
    }

    public final String toString() {
        return StringBuilderUtil.concat("Shadow(color=", ColorValues.format(this.color), ", offset=", VectorMath.formatOffset(this.offset), ", blurRadius=").append(this.blurRadius).append(")").toString();
    }
}
