/*
 * Shares one Object owner and one long field among unrelated jobs, and each job casts owner to its
 * own type. computeFling treats owner as an optional Orientation2 and the long as a packed pair of
 * floats. apply treats them as a transport target and a next request time and upserts a
 * transport_contexts row. readHeaders reads from a LineReader within a remaining length budget,
 * and onFailure copies the long into a ResetHolder's AtomicLong. When owner is non-null, calling a
 * method meant for another job throws ClassCastException.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Priority;
import com.google.android.gms.tasks.OnFailureListener;

import java.io.EOFException;
import java.util.concurrent.atomic.AtomicLong;

public final class TransportContextWriter implements OnFailureListener, StoreFunction {
    public Object owner;
    public long nextRequestMs;

    public TransportContextWriter(Orientation2 orientation, int mask) {
        // Bit 1 of mask drops the orientation, which selects the two-dimensional path in
        // computeFling; the packed pair starts at 0.
        this(0L, (mask & 1) != 0 ? null : orientation);
    }

    public static long computeFling(TransportContextWriter writer, long delta, float threshold) {
        // The running total is stored before the threshold test, so deltas keep accumulating
        // across calls that return the sentinel.
        long total = VectorMath.plus(writer.nextRequestMs, delta);
        writer.nextRequestMs = total;
        float abs = ((Orientation2) writer.owner) == null ? VectorMath.distance(total) : Math.abs(writer.componentFromPacked(total));
        // The negated form also rejects a NaN magnitude and a zero magnitude, so a threshold of 0
        // with no movement still returns the sentinel.
        if (!(abs > 0.0f && abs >= threshold)) {
            // both components NaN: threshold not passed
            return 9205357640488583168L;
        }
        if (((Orientation2) writer.owner) == null) {
            long current = writer.nextRequestMs;
            float length = VectorMath.distance(current);
            float unitX = Float.intBitsToFloat((int) (current >> 32)) / length;
            float unitY = Float.intBitsToFloat((int) (current & 4294967295L)) / length;
            long scaled = VectorMath.scale(threshold, (((long) Float.floatToRawIntBits(unitX)) << 32) | (Float.floatToRawIntBits(unitY) & 4294967295L));
            return VectorMath.minus(writer.nextRequestMs, scaled);
        }
        // Moves the main component toward zero by threshold and keeps the cross component. For
        // Horizontal with a total of (10, 3) and threshold 4, 10 - 1*4 = 6, which gives (6, 3)
        // with 6 packed in the high 32 bits.
        float signum = writer.componentFromPacked(writer.nextRequestMs) - Math.signum(writer.componentFromPacked(writer.nextRequestMs)) * threshold;
        long current = writer.nextRequestMs;
        float componentFromPacked2 = Float.intBitsToFloat((int) (((Orientation2) writer.owner) == Orientation2.Horizontal ? current & 4294967295L : current >> 32));
        return ((Orientation2) writer.owner) == Orientation2.Horizontal ? (((long) Float.floatToRawIntBits(signum)) << 32) | (Float.floatToRawIntBits(componentFromPacked2) & 4294967295L) : (((long) Float.floatToRawIntBits(componentFromPacked2)) << 32) | (Float.floatToRawIntBits(signum) & 4294967295L);
    }

    @Override
    public final Object apply(Object obj) {
        long nextRequest = this.nextRequestMs;
        // The arguments follow the order of the placeholders in the where clause: the backend
        // name, then the priority code as text.
        String[] args = new String[2];
        TransportTarget target = (TransportTarget) this.owner;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        PayloadEncoding encoding = LocalEventStore.DEFAULT_ENCODING;
        ContentValues values = new ContentValues();
        values.put("next_request_ms", Long.valueOf(nextRequest));
        String backendName = args[0] = target.backendName;
        Priority priority = target.priority;
        args[1] = String.valueOf(PriorityCodes.toValue(priority));
        // insert the row when no existing one was updated
        if (database.update("transport_contexts", values, "backend_name = ? and priority = ?", args) < 1) {
            values.put("backend_name", backendName);
            values.put("priority", Integer.valueOf(PriorityCodes.toValue(priority)));
            database.insert("transport_contexts", null, values);
        }
        return null;
    }

    public final float componentFromPacked(long packed) {
        return Float.intBitsToFloat((int) (((Orientation2) this.owner) == Orientation2.Horizontal ? packed >> 32 : packed & 4294967295L));
    }

    public final HeaderMap readHeaders() throws EOFException {
        HeaderReader headerReader = new HeaderReader((byte) 1);
        while (true) {
            long limit = this.nextRequestMs;
            LineReader lineReader = (LineReader) this.owner;
            String line = lineReader.readLineStrict(limit);
            // Each line's length is subtracted from the budget, so the next readLineStrict call
            // receives only what remains.
            this.nextRequestMs -= line.length();
            if (line.length() == 0) {
                return headerReader.build();
            }
            int colon = StringSearch.indexOf(line, ':', 1, 4);
            if (colon != -1) {
                String name = line.substring(0, colon);
                int valueStart = colon + 1;
                headerReader.add(name, line.substring(valueStart));
            } else if (line.charAt(0) == ':') {
                headerReader.add("", line.substring(1));
            } else {
                headerReader.add("", line);
            }
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        ((AtomicLong) ((ResetHolder) this.owner).resetAt).set(this.nextRequestMs);
    }

    public TransportContextWriter(long value, Object owner) {
        this.owner = owner;
        this.nextRequestMs = value;
    }

    /**
     * Leaves owner null and the long at 0; both fields are public and non-final, so they can be
     * set afterwards.
     */
    public TransportContextWriter() {
    }
}
