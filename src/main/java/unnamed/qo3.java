package unnamed;

public final class qo3 {
    public final f42 a;
    public po3 b;
    public long c = -1;
    public long d = 0;
    public long e = 0;
    public long f;
    public float[] g;

    public qo3() {
        f42 shared = vd1.a;
        this.a = new f42();
    }

    public final void a(po3 pendingRect, long first, long second, float[] samples, long time) {
        boolean due = true;
        long last = pendingRect.g;
        if (time - last <= 0 && last != Long.MIN_VALUE) due = false;
        if (due) {
            pendingRect.g = time;
            pendingRect.a(pendingRect.e, pendingRect.f, first, second, samples);
        }
    }

    public final boolean b(long newE, long newD, float[] samples, int width, int height) {
        boolean changed = !IntOffsetR8.b(newD, this.d);
        if (changed) {
            this.d = newD;
        }
        if (!IntOffsetR8.b(newE, this.e)) {
            this.e = newE;
            changed = true;
        }
        if (samples != null) {
            this.g = samples;
            changed = true;
        }
        // both ints packed into one long
        long packedSize = ((long) width << 32) | (height & 0xFFFFFFFFL);
        if (packedSize != this.f) {
            this.f = packedSize;
            return true;
        }
        return changed;
    }
}
