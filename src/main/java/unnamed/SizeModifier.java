/*
 * Layout modifier that enforces a minimum width and height given in dp, where NaN means no minimum
 * on that axis. Each of the four intrinsic queries returns the child's value raised to the rounded
 * minimum. measure replaces a zero incoming minimum with the modifier's own minimum, clamped to
 * the incoming maximum. It then measures the child once and lays out at the child's size.
 */
package unnamed;

public final class SizeModifier extends ModifierNode implements MeasuringNode {
    public float minWidthDp;
    public float minHeightDp;

    @Override
    public final int minIntrinsicWidth(LookaheadLayoutNode scope, MeasurableR8 measurable, int h) {
        // Takes the larger of the child's intrinsic and the minimum in px; a NaN minimum counts as
        // 0, so the child's value passes through unchanged.
        int intrinsic = measurable.b0(h);
        int minimum = Float.isNaN(this.minWidthDp) ? 0 : scope.roundToPx(this.minWidthDp);
        return intrinsic >= minimum ? intrinsic : minimum;
    }

    @Override
    public final int maxIntrinsicWidth(LookaheadLayoutNode scope, MeasurableR8 measurable, int h) {
        int intrinsic = measurable.P(h);
        int minimum = Float.isNaN(this.minWidthDp) ? 0 : scope.roundToPx(this.minWidthDp);
        return intrinsic >= minimum ? intrinsic : minimum;
    }

    @Override
    public final MeasureOutcome measure(MeasureContext measure, MeasurableR8 measurable, long constraints) {
        int minWidth;
        int minHeight;
        boolean widthUnset = Float.isNaN(this.minWidthDp);
        int clampedHeight = 0;
        // The modifier's minimum applies only when it is set and the incoming minimum width is 0;
        // a nonzero incoming minimum is kept as it is.
        if (widthUnset || PackedConstraints.minWidth(constraints) != 0) {
            minWidth = PackedConstraints.minWidth(constraints);
        } else {
            minWidth = measure.roundToPx(this.minWidthDp);
            int upper = PackedConstraints.maxWidth(constraints);
            // Clamped into 0 to maxWidth: a 96 px minimum under a maxWidth of 80 becomes 80.
            if (minWidth < 0) {
                minWidth = 0;
            }
            if (minWidth > upper) {
                minWidth = upper;
            }
        }
        int maxWidth = PackedConstraints.maxWidth(constraints);
        if (Float.isNaN(this.minHeightDp) || PackedConstraints.minHeight(constraints) != 0) {
            minHeight = PackedConstraints.minHeight(constraints);
        } else {
            int requested = measure.roundToPx(this.minHeightDp);
            int upper = PackedConstraints.maxHeight(constraints);
            // A negative result leaves clampedHeight at 0, so the height gets the same
            // 0-to-maximum clamp as the width.
            if (requested >= 0) {
                clampedHeight = requested;
            }
            if (clampedHeight > upper) {
                clampedHeight = upper;
            }
            minHeight = clampedHeight;
        }
        // Maxima pass through unchanged; only the minima may be raised.
        PlacedItem placeable = measurable.e(ConstraintBuilder.build(minWidth, maxWidth, minHeight, PackedConstraints.maxHeight(constraints)));
        int width = placeable.width;
        int height = placeable.height;
        // Lays out at the child's measured size and places the child through PlacementLambda kind
        // 13.
        return measure.layout(width, height, EmptyLineMap.instance, new PlacementLambda(placeable, (byte) 13));
    }

    @Override
    public final int minIntrinsicHeight(LookaheadLayoutNode scope, MeasurableR8 measurable, int h) {
        int intrinsic = measurable.Z(h);
        int minimum = Float.isNaN(this.minHeightDp) ? 0 : scope.roundToPx(this.minHeightDp);
        return intrinsic >= minimum ? intrinsic : minimum;
    }

    @Override
    public final int maxIntrinsicHeight(LookaheadLayoutNode scope, MeasurableR8 measurable, int h) {
        int intrinsic = measurable.g(h);
        int minimum = Float.isNaN(this.minHeightDp) ? 0 : scope.roundToPx(this.minHeightDp);
        return intrinsic >= minimum ? intrinsic : minimum;
    }
}
