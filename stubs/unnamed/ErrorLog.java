package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Adapter: the exhaustive-when failure of kotlin. */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static NoWhenBranchMatchedException s() {
        throw new NoWhenBranchMatchedException();
    }
}
