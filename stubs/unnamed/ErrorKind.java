package unnamed;

/**
 * Adapter: the string-concatenation helper that the dock's copy of kotlinx's Flow.buffer calls
 * under this name (message prefix followed by the value).
 */
public final class ErrorKind {
    private ErrorKind() {
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
