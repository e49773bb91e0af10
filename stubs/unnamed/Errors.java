package unnamed;

/** Another name of StringBuilderUtil.appendAndBuild; kotlin's require/check failures (illegalArgument, illegalState). */
public final class Errors {
    private Errors() {
    }

    /** A float field's step of a data class hashCode. */
    public static int mixFloat(float value, int acc, int prime) {
        return (acc + Float.hashCode(value)) * prime;
    }

    public static int mixHash(float value, int acc, int prime) {
        return mixFloat(value, acc, prime);
    }

    /** Two "name=value" pairs of a data class toString. */
    public static void appendFields(StringBuilder builder, String a, Object b, String c, Object d) {
        builder.append(a).append(b).append(c).append(d);
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String end) {
        return StringBuilderUtil.appendAndBuild(builder, value, end);
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** Three parts of a data class toString. */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** What an emptied ML Kit log encoder throws (see EncoderStandIns), under its copies' names. */
    public static RuntimeException asThrowable(Object value) {
        return EncoderStandIns.unsupported(value);
    }

    public static RuntimeException unexpected(Object value) {
        return EncoderStandIns.unsupported(value);
    }

    public static RuntimeException failFor(Object value) {
        return EncoderStandIns.unsupported(value);
    }

    public static RuntimeException unsupported(Object value) {
        return EncoderStandIns.unsupported(value);
    }

    public static RuntimeException m(Object value) {
        return EncoderStandIns.unsupported(value);
    }

    public static RuntimeException fail(Object value) {
        return EncoderStandIns.unsupported(value);
    }

    public static RuntimeException failure(Object value) {
        return EncoderStandIns.unsupported(value);
    }

    /** protobuf's cast of a generated registry loader, a type that protobuf-javalite does not hold. */
    public static void B(Object loader) {
        throw new ClassCastException(loader.getClass().getName());
    }
}
