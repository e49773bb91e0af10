/*
 * Ripple setting that always holds ColorValues.DEFAULT_COLOR; equality goes through ColorOps.equal
 * rather than comparing the raw long, and toString describes the color and shows rippleAlpha as
 * null.
 */
package unnamed;

// configuration holder for ripple with a single color field.
public final class RippleConfiguration {

    public final long color;

    public RippleConfiguration() {
        this.color = ColorValues.DEFAULT_COLOR;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RippleConfiguration)) return false;
        long o = ((RippleConfiguration) other).color;
        if (!ColorOps.equal(color, o)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(color) * 31;
    }

    @Override
    public String toString() {
        return "RippleConfiguration(color=" + ColorValues.describe(color) + ", rippleAlpha=null)";
    }
}
