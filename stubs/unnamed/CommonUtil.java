package unnamed;

/** Adapter: a data-class toString step (prefix, value, suffix) as R8 outlined it. */
public final class CommonUtil {
    private CommonUtil() {
    }

    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
