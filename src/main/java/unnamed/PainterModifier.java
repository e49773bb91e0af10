/*
 * Layout and draw node that sizes its child from a painter's intrinsic size, then draws the
 * painter scaled by contentScale and placed by alignment. Sizes travel as longs, with the width's
 * float bits in the upper 32 bits and the height's in the lower 32. A painter size equal to the
 * unspecified marker turns intrinsic sizing off. Measuring and the four intrinsic queries go
 * through calculateConstraints. T repeats the same scaling against the draw area and shifts the
 * canvas around the painter call.
 */
package unnamed;

public final class PainterModifier extends ModifierNodeR8 implements LayoutModifierNodeR8, DrawModifierNodeR8 {
    public PainterR8 painter;
    public boolean sizeToIntrinsics;
    public AlignmentR8 alignment;
    public ContentScaleR8 contentScale;
    public float alpha;
    public os colorFilter;

    // 9205357640488583168L marks a packed size that is not specified.
    public static boolean isHeightFinite(long hasFixedHeight) {
        // Height sits in the lower 32 bits. Besides failing the marker check, its bits with the
        // sign cleared must compare below 2139095040.
        return !SizeOps.a(hasFixedHeight, 9205357640488583168L)
                && (Float.floatToRawIntBits(Float.intBitsToFloat((int) (hasFixedHeight & 0xffffffffL))) & 0x7fffffff) < 2139095040;
    }

    public static boolean isWidthFinite(long hasFixedWidth) {
        // Same test on the upper half: >> 32 followed by the int cast leaves exactly the width
        // bits.
        return !SizeOps.a(hasFixedWidth, 9205357640488583168L)
                && (Float.floatToRawIntBits(Float.intBitsToFloat((int) (hasFixedWidth >> 32))) & 0x7fffffff) < 2139095040;
    }

    @Override
    public final int G(IntrinsicMeasureScopeR8 lookaheadLayoutNode, MeasurableR8 intrinsicMeasurable, int i) {
        // With intrinsic sizing, the answer is the larger of the child's b0(i) and
        // ConstraintsAdapter.i of constraints built from i, so the painter can raise the child's
        // report but never lower it.
        if (shouldApplyIntrinsicSize()) {
            long jCalculateConstraints = calculateConstraints(ConstraintsFactory.b(0, i, 0, 0, 13));
            int minIntrinsicWidth = intrinsicMeasurable.b0(i);
            return Math.max(ConstraintsAdapter.i(jCalculateConstraints), minIntrinsicWidth);
        }
        return intrinsicMeasurable.b0(i);
    }

    @Override
    public final boolean G0() {
        return false;
    }

    public final boolean shouldApplyIntrinsicSize() {
        // False when sizeToIntrinsics is off or the painter reports the marker; such painters are
        // laid out from the incoming constraints alone.
        return this.sizeToIntrinsics && this.painter.d() != 9205357640488583168L;
    }

    @Override
    public final void T(ContentDrawScopeR8 scope) {
        xw drawScope = scope.e;
        long intrinsicSize = this.painter.d();
        // Each axis uses the painter's intrinsic size when finite and falls back to the draw area
        // otherwise, so a painter with no finite width spans the available width.
        float width = isWidthFinite(intrinsicSize) ? Float.intBitsToFloat((int) (intrinsicSize >> 32))
                : Float.intBitsToFloat((int) (drawScope.d() >> 32));
        float height = isHeightFinite(intrinsicSize) ? Float.intBitsToFloat((int) (intrinsicSize & 0xffffffffL))
                : Float.intBitsToFloat((int) (drawScope.d() & 0xffffffffL));
        // Masking the height with 0xffffffffL keeps its sign extension from overwriting the width
        // in the upper half.
        long sourceSize = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
        long scaledSize;
        // A zero-width or zero-height draw area skips contentScale and draws at size 0.
        if (Float.intBitsToFloat((int) (drawScope.d() >> 32)) == 0.0F
                || Float.intBitsToFloat((int) (drawScope.d() & 0xffffffffL)) == 0.0F) {
            scaledSize = 0L;
        } else {
            scaledSize = SizeScaling.c(sourceSize, this.contentScale.d(sourceSize, drawScope.d()));
        }
        // Alignment works on integer sizes, so each axis of both sizes is rounded first; a scaled
        // width of 99.6 becomes 100.
        long offset = this.alignment.a((long) Math.round(Float.intBitsToFloat((int) (scaledSize >> 32))) << 32
                | Math.round(Float.intBitsToFloat((int) (scaledSize & 0xffffffffL))) & 0xffffffffL,
                (long) Math.round(Float.intBitsToFloat((int) (drawScope.d() >> 32))) << 32
                | Math.round(Float.intBitsToFloat((int) (drawScope.d() & 0xffffffffL))) & 0xffffffffL, scope.getLayoutDirection());
        float dx = (int) (offset >> 32);
        float dy = (int) (offset & 0xffffffffL);
        ((ev2) drawScope.f.f).B(dx, dy);
        try {
            this.painter.c(scope, scaledSize, this.alpha, this.colorFilter);
        } finally {
            ((ev2) drawScope.f.f).B(-dx, -dy);
        }
        scope.a();
    }

    public final long calculateConstraints(long j) {
        // An axis counts as fixed only when both of its ConstraintsAdapter checks hold.
        boolean widthFixed = ConstraintsAdapter.d(j) && ConstraintsAdapter.c(j);
        boolean heightFixed = ConstraintsAdapter.f(j) && ConstraintsAdapter.e(j);
        // The painter's size is used only when height is not fixed and either intrinsic sizing
        // applies or width is not fixed. Otherwise, the last line returns a copy built from
        // ConstraintsAdapter.h and g.
        if ((shouldApplyIntrinsicSize() || !widthFixed) && !heightFixed) {
            long intrinsicSize = this.painter.d();
            // A finite intrinsic dimension is rounded to an int; otherwise ConstraintsAdapter.j or
            // i of the incoming constraints is taken. Both are then passed through
            // ConstraintsFactory.g and f.
            int width = isWidthFinite(intrinsicSize) ? Math.round(Float.intBitsToFloat((int) (intrinsicSize >> 32))) : ConstraintsAdapter.j(j);
            int height = isHeightFinite(intrinsicSize) ? Math.round(Float.intBitsToFloat((int) (intrinsicSize & 0xffffffffL))) : ConstraintsAdapter.i(j);
            int constrainedWidth = ConstraintsFactory.g(j, width);
            int constrainedHeight = ConstraintsFactory.f(j, height);
            // The ints are packed as float bits so that contentScale and the size helpers can work
            // on them.
            long widthBits = Float.floatToRawIntBits(constrainedWidth);
            long size = Float.floatToRawIntBits(constrainedHeight) & 0xffffffffL | widthBits << 32;
            // When intrinsic sizing applies, the size is fitted by contentScale with the painter's
            // finite dimensions as source, as T does at draw time. A zero axis again yields size
            // 0.
            if (shouldApplyIntrinsicSize()) {
                float sourceWidth = !isWidthFinite(this.painter.d()) ? Float.intBitsToFloat((int) (size >> 32)) : Float.intBitsToFloat((int) (this.painter.d() >> 32));
                float sourceHeight = !isHeightFinite(this.painter.d()) ? Float.intBitsToFloat((int) (size & 0xffffffffL)) : Float.intBitsToFloat((int) (this.painter.d() & 0xffffffffL));
                long sourceSize = (long) Float.floatToRawIntBits(sourceWidth) << 32 | Float.floatToRawIntBits(sourceHeight) & 0xffffffffL;
                if (Float.intBitsToFloat((int) (size >> 32)) == 0.0F || Float.intBitsToFloat((int) (size & 0xffffffffL)) == 0.0F) {
                    size = 0L;
                } else {
                    size = SizeScaling.c(sourceSize, this.contentScale.d(sourceSize, size));
                }
            }
            // The rounded result goes through ConstraintsFactory.g and f once more before the new
            // constraints are built.
            return ConstraintsAdapter.a(j, ConstraintsFactory.g(j, Math.round(Float.intBitsToFloat((int) (size >> 32)))), 0,
                    ConstraintsFactory.f(j, Math.round(Float.intBitsToFloat((int) (size & 0xffffffffL)))), 0, 10);
        }
        return ConstraintsAdapter.a(j, ConstraintsAdapter.h(j), 0, ConstraintsAdapter.g(j), 0, 10);
    }

    @Override
    public final int Z(IntrinsicMeasureScopeR8 lookaheadLayoutNode, MeasurableR8 intrinsicMeasurable, int i) {
        if (shouldApplyIntrinsicSize()) {
            // Here i goes into the fourth argument of ConstraintsFactory.b, unlike G and r, which
            // pass it second. The answer is the larger of ConstraintsAdapter.j of the result and
            // the child's P(i).
            long jCalculateConstraints = calculateConstraints(ConstraintsFactory.b(0, 0, 0, i, 7));
            int maxIntrinsicHeight = intrinsicMeasurable.P(i);
            return Math.max(ConstraintsAdapter.j(jCalculateConstraints), maxIntrinsicHeight);
        }
        return intrinsicMeasurable.P(i);
    }

    @Override
    public final MeasureResultR8 e(MeasureScopeR8 measureScope, MeasurableR8 intrinsicMeasurable, long j) {
        // The child is measured against the painter-adjusted constraints. This node takes the
        // child's e and f as its size, with an empty map, and places the child with
        // PlaceableLambda.
        PlaceableR8 placeableE = intrinsicMeasurable.e(calculateConstraints(j));
        return measureScope.l0(placeableE.e, placeableE.f, kotlin.collections.MapsKt.emptyMap(), new PlaceableLambda(placeableE, (byte) 5));
    }

    @Override
    public final int g(IntrinsicMeasureScopeR8 lookaheadLayoutNode, MeasurableR8 intrinsicMeasurable, int i) {
        if (shouldApplyIntrinsicSize()) {
            long jCalculateConstraints = calculateConstraints(ConstraintsFactory.b(0, 0, 0, i, 7));
            // Same as Z, except that the child's Z(i) is the value compared.
            int minIntrinsicHeight = intrinsicMeasurable.Z(i);
            return Math.max(ConstraintsAdapter.j(jCalculateConstraints), minIntrinsicHeight);
        }
        return intrinsicMeasurable.Z(i);
    }

    @Override
    public final int r(IntrinsicMeasureScopeR8 lookaheadLayoutNode, MeasurableR8 intrinsicMeasurable, int i) {
        if (shouldApplyIntrinsicSize()) {
            long jCalculateConstraints = calculateConstraints(ConstraintsFactory.b(0, i, 0, 0, 13));
            // Same as G, except that the child's g(i) is the value compared.
            int iG = intrinsicMeasurable.g(i);
            return Math.max(ConstraintsAdapter.i(jCalculateConstraints), iG);
        }
        return intrinsicMeasurable.g(i);
    }

    @Override
    public final String toString() {
        // contentScale is left out of the text.
        PainterR8 painter = this.painter;
        boolean sizeToIntrinsics = this.sizeToIntrinsics;
        AlignmentR8 alignment = this.alignment;
        float f = this.alpha;
        os colorFilter = this.colorFilter;
        StringBuilder sb = new StringBuilder("PainterModifier(painter=");
        sb.append(painter);
        sb.append(", sizeToIntrinsics=");
        sb.append(sizeToIntrinsics);
        sb.append(", alignment=");
        sb.append(alignment);
        sb.append(", alpha=");
        sb.append(f);
        sb.append(", colorFilter=");
        sb.append(colorFilter);
        sb.append(")");
        return sb.toString();
    }
}
