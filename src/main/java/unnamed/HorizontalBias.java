/*
 * Aligns content horizontally by a bias where -1 puts it at the start, 0 in the centre and 1 at
 * the end. The bias is mirrored for layouts that are not left-to-right, and equality and hashing
 * use only the bias.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class HorizontalBias implements AlignmentStrategy {
    public final float bias;

    public HorizontalBias(float bias) {
        this.bias = bias;
    }

    @Override
    public final int align(int size, int space, LayoutDirection layoutDirection) {
        float f = this.bias;
        if (layoutDirection != LayoutDirection.Ltr) {
            f *= -1;
        }
        // Example: size 20, space 100 and bias 0.5 in Ltr give round(1.5 * 40) = 60. In Rtl the
        // bias becomes -0.5 and the result is round(0.5 * 40) = 20.
        return Math.round((1 + f) * ((space - size) / 2.0f));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalBias)) {
            return false;
        }
        return Float.compare(this.bias, ((HorizontalBias) obj).bias) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.bias);
    }

    @Override
    public final String toString() {
        return "Horizontal(bias=" + this.bias + ')';
    }
}
