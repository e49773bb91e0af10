/*
 * Immutable pair of float coordinates, y then x, with value equality that compares both
 * coordinates through ComparisonUtils.isEqual.
 */
package unnamed;

public final class OffsetF {
    public final float y;
    public final float x;

    public OffsetF(float y, float x) {
        this.y = y;
        this.x = x;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so instanceof is an exact type check, and null fails it as well.
        if (obj == null || !(obj instanceof OffsetF)) {
            return false;
        }
        OffsetF offsetF = (OffsetF) obj;
        return ComparisonUtils.isEqual(this.y, offsetF.y) && ComparisonUtils.isEqual(this.x, offsetF.x);
    }

    @Override
    public final int hashCode() {
        int hash = Errors.mixHash(0.0f, Errors.mixHash(0.0f, Float.hashCode(0.0f) * 31, 31), 31);
        int hashWithY = Errors.mixHash(this.y, hash, 31);
        return Float.hashCode(0.0f) + hashWithY;
    }
}
