package unnamed;

// Adapter: kotlin's error(message) under its R8 name (Navigator.getState): it throws
// IllegalStateException with the message.
public final class c {
    private c() {
    }

    public static void r(Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }
}
