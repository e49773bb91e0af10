/*
 * Keeps the offsets, packed size and view-to-window matrix last seen, and gates callbacks by time.
 * updateOffsets stores whatever changed and reports whether anything did. fire calls a pending
 * callback only at a time later than its last firing.
 */
package unnamed;

public final class ThrottledCallbacks {
    public final f42 rectChangedMap;
    public po3 globalChangeEntries;
    public long minDebounceDeadline = -1;
    public long windowOffset = 0;
    public long screenOffset = 0;
    public long windowSize;
    public float[] viewToWindowMatrix;

    public ThrottledCallbacks() {
        f42 shared = vd1.a;
        this.rectChangedMap = new f42();
    }

    public final void fire(po3 pendingRect, long first, long second, float[] samples, long time) {
        boolean due = true;
        long last = pendingRect.g;
        // The callback is skipped unless time is past the stored g; Long.MIN_VALUE lets it fire.
        // With g at 100, time 100 is skipped and 101 fires.
        if (time - last <= 0 && last != Long.MIN_VALUE) due = false;
        if (due) {
            pendingRect.g = time;
            pendingRect.a(pendingRect.e, pendingRect.f, first, second, samples);
        }
    }

    /**
     * Returns true when an offset or the size changed, or whenever a matrix is passed, since any
     * non-null matrix counts as a change.
     */
    public final boolean updateOffsets(long newScreenOffset, long newWindowOffset, float[] samples, int width, int height) {
        boolean changed = !IntOffsetR8.b(newWindowOffset, this.windowOffset);
        if (changed) {
            this.windowOffset = newWindowOffset;
        }
        if (!IntOffsetR8.b(newScreenOffset, this.screenOffset)) {
            this.screenOffset = newScreenOffset;
            changed = true;
        }
        if (samples != null) {
            this.viewToWindowMatrix = samples;
            changed = true;
        }
        // both ints packed into one long
        long packedSize = ((long) width << 32) | (height & 0xFFFFFFFFL);
        // Masking keeps a negative height's sign bits out of width's half. Width 2 and height 3
        // pack to 0x0000000200000003.
        if (packedSize != this.windowSize) {
            this.windowSize = packedSize;
            return true;
        }
        return changed;
    }
}
