/*
 * Mutable per-child layout record whose fields start at their defaults and can be reassigned
 * later. equals compares all three fields, using Float.compare for weight so NaN equals NaN and
 * 0.0f differs from -0.0f.
 */
package unnamed;

// Per-child layout data for Row/Column items: flex weight, fill flag
// and an optional cross-axis alignment.
public final class RowColumnParentData {

    // default 0f.
    public float weight = 0.0f;
    // default true.
    public boolean fill = true;
    // cross-axis override, nullable.
    public CrossAlignment crossAxisAlignment = null;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RowColumnParentData)) return false;
        RowColumnParentData o = (RowColumnParentData) other;
        if (Float.compare(weight, o.weight) != 0) return false;
        if (fill != o.fill) return false;
        if (!ObjectsUtil.areEqual(crossAxisAlignment, o.crossAxisAlignment)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash folds in weight first, then fill through CommonUtil.hashBoolean, then the inner
        // alignment value of crossAxisAlignment (0 when it is null), multiplying by 31 along the
        // way.
        int h = CommonUtil.hashBoolean(Float.hashCode(weight) * 31, 31, fill);
        CrossAlignment alignment = crossAxisAlignment;
        h = h + (alignment != null ? alignment.alignment.hashCode() : 0);
        h = h * 31;
        return h;
    }

    @Override
    public String toString() {
        return "RowColumnParentData(weight=" + weight
            + ", fill=" + fill
            + ", crossAxisAlignment=" + crossAxisAlignment
            + ", flowLayoutData=null)";
    }
}
