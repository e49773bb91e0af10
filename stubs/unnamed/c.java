package unnamed;

// Adapter: kotlin's error(message) under its R8 name (Navigator.getState): it throws
// IllegalStateException with the message.
public final class c {
    private c() {
    }

    /** kotlin's require failing: IllegalArgumentException with the message. */
    public static void o(Object message) {
        throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void r(Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }
}
