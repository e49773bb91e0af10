/*
 * a offsets bounds.c() by the rounded clock reading and by the delegate's alignment of
 * contentSize. It reuses the last reading when the new one is unspecified.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class SmoothedTimeSource implements dm2 {
    public long lastValue;
    public final AlignmentR8 delegate;
    public final OffsetState clock;

    public SmoothedTimeSource(AlignmentR8 delegate, OffsetState clock) {
        super();
        this.delegate = delegate;
        this.clock = clock;
        this.lastValue = 0L;
    }

    @Override
    public final long a(IntBounds bounds, long areaSize, LayoutDirection direction, long contentSize) {
        long value = this.clock.b();
        // The mask clears the sign bit of both 32-bit halves, so 0xFFC00000FFC00000 also matches.
        // lastValue starts at 0, so a first such reading yields 0.
        long mask = 0x7FFFFFFF7FFFFFFFL;
        // An unspecified (NaN-packed) value falls back to the last known one
        if((value & mask) == 0x7FC000007FC00000L) {
            value = this.lastValue;
        }

        this.lastValue = value;
        long aligned = this.delegate.a(contentSize, 0L, direction);
        return IntOffsetR8.d(IntOffsetR8.d(bounds.c(), OffsetRounding.c(value)), aligned);
    }
}
