package unnamed;

/** Another name of StringBuilderUtil.appendAndBuild. */
public final class Errors {
    private Errors() {
    }

    /** A float field's step of a data class hashCode. */
    public static int mixFloat(float value, int acc, int prime) {
        return (acc + Float.hashCode(value)) * prime;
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
}
