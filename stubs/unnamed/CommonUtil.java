package unnamed;

/** Adapter: a data-class toString step (prefix, value, suffix) as R8 outlined it. */
public final class CommonUtil {
    private CommonUtil() {
    }

    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /** A step of an ML Kit encoder field's property map (see EncoderStandIns). */
    public static Object bindType(Class<?> type, Object value) {
        return EncoderStandIns.property(type, value);
    }

    /** A boolean field's step of a data class hashCode. */
    public static int hashBoolean(int acc, int prime, boolean value) {
        return (acc + Boolean.hashCode(value)) * prime;
    }
}
