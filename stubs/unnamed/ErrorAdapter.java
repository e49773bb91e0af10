package unnamed;

/** Adapter: kotlin's error() of a four-part message (Navigator.popBackStack). */
public final class ErrorAdapter {
    private ErrorAdapter() {
    }

    public static void error(String first, Object second, String third, Object fourth) {
        throw new IllegalStateException(first + second + third + fourth);
    }
}
