package unnamed;

import android.util.Log;

import kotlin.NoWhenBranchMatchedException;

/** Adapter: the exhaustive-when failure of kotlin, and the warning log of the SSE parser. */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void report(String message) {
        Log.w("Baic2", message);
    }

    public static void noBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }

    public static void warn(String message) {
        Log.w("Baic2", message);
    }

    public static NoWhenBranchMatchedException s() {
        throw new NoWhenBranchMatchedException();
    }
}
