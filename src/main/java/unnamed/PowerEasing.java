/*
 * Maps a double through a power curve whose exponent is set at construction, clamping negative
 * input to zero first.
 */
package unnamed;

public final class PowerEasing implements DoubleMapping {
    public final byte inverted;
    public final double exponent;

    public PowerEasing(double exponent, byte inverted) {
        this.inverted = inverted;
        this.exponent = exponent;
    }

    @Override
    public final double applyCurve(double x) {
        // Kind 0 raises to the reciprocal of the exponent; negative input counts as zero.
        switch (this.inverted) {
            case 0:
                double p = x < (double) 0.0F ? (double) 0.0F : x;

                return Math.pow(p, (double) 1.0F / this.exponent);
            // Any other kind raises to the exponent itself. With exponent 2.2, 0.5 maps to about
            // 0.218 here and to about 0.730 under kind 0.
            default:
                double clamped = x < (double) 0.0F ? (double) 0.0F : x;

                return Math.pow(clamped, this.exponent);
        }
    }
}
