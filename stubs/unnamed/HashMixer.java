package unnamed;

/** Data-class hashCode/toString steps (the R8-outlined forms of kotlin's generated code). */
public final class HashMixer {
    private HashMixer() {
    }

    public static int mixInt(int value, int acc, int prime) {
        return (acc + Integer.hashCode(value)) * prime;
    }

    public static int mixLong(int acc, int prime, long value) {
        return (acc + Long.hashCode(value)) * prime;
    }

    public static int mixObject(Object value, int acc, int prime) {
        return (acc + value.hashCode()) * prime;
    }

    public static int mixList(Object value, int acc, int prime) {
        return mixObject(value, acc, prime);
    }

    public static int mixBoolean(int acc, int prime, boolean value) {
        return (acc + Boolean.hashCode(value)) * prime;
    }

    public static int mixString(int acc, String value, int prime) {
        return (acc + value.hashCode()) * prime;
    }

    public static int combine(int acc, Object value, int prime) {
        return (acc + (value == null ? 0 : value.hashCode())) * prime;
    }

    public static int mix(int acc, Object value, int prime) {
        return combine(acc, value, prime);
    }

    public static String concat(String a, Object b, String c, Object d, String e) {
        return a + b + c + d + e;
    }

    public static String join(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** A list key: the prefix, then the id ("note-" and 4 give "note-4"). */
    public static String mixHash(long id, String prefix) {
        return prefix + id;
    }

    public static String mixHashPrefix(String prefix, String id) {
        return prefix + id;
    }

    public static String concat(String a, String b) {
        return a.concat(b);
    }

    /** Steps of an ML Kit encoder field's property map (see EncoderStandIns). */
    public static java.util.Map<Class<?>, Object> freeze(Object properties) {
        return EncoderStandIns.build(properties);
    }

    public static Object link(Class<?> type, Object value) {
        return EncoderStandIns.property(type, value);
    }

    public static Object tag(Class<?> type, Object value) {
        return EncoderStandIns.property(type, value);
    }

    public static Object wrapTyped(Class<?> type, Object value) {
        return EncoderStandIns.property(type, value);
    }
}
