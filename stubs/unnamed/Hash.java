package unnamed;

/** Another name of HashMixer. */
public final class Hash {
    private Hash() {
    }

    public static IllegalStateException illegalState(String message) {
        return StringBuilderUtil.illegalState(message);
    }

    /** A string template's outlined form: prefix, the number, suffix ("rec-" + time + ".mp4"). */
    public static String format(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static int mixList(Object value, int acc, int prime) {
        return HashMixer.mixList(value, acc, prime);
    }

    /** An object field's step of a data class hashCode (null hashes to 0). */
    public static int mixObject(int acc, Object value, int prime) {
        return HashMixer.combine(acc, value, prime);
    }

    public static int mixBoolean(int acc, int prime, boolean value) {
        return HashMixer.mixBoolean(acc, prime, value);
    }

    /** The message prefix followed by the value (the dock's copy of kotlinx's Flow.buffer check). */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** A long field's step of a data class hashCode. */
    public static int addLong(int acc, int prime, long value) {
        return (acc + Long.hashCode(value)) * prime;
    }

    public static String concat(String a, int b, String c) {
        return a + b + c;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, Object b, String c, Object d, String e) {
        return HashMixer.concat(a, b, c, d, e);
    }

    public static int combine(int acc, Object value, int prime) {
        return HashMixer.combine(acc, value, prime);
    }

    public static StringBuilder toStringBuilder(long value, String prefix, String next, String nextValue) {
        return new StringBuilder(prefix).append(value).append(next).append(nextValue);
    }

    /** A step of an ML Kit encoder field's property map (see EncoderStandIns). */
    public static Object bind(Class<?> type, Object value) {
        return EncoderStandIns.property(type, value);
    }
}
