package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Adapter: kotlin's error(message) and the exhaustive-when failure, as R8 outlined them. */
public final class Ensure {
    private Ensure() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** check(false) { message } */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** require(false) { message } */
    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNoWhenBranchMatchedException() {
        throw new NoWhenBranchMatchedException();
    }
}
