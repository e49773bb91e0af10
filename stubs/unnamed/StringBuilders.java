/*
 * Each method forwards its arguments unchanged to one StringBuilderUtil method.
 */
package unnamed;

/** Another name of StringBuilderUtil. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder begin(String a, Object b, String c, Object d, String e) {
        return StringBuilderUtil.newBuilder(a, b, c, d, e);
    }

    public static void append(StringBuilder builder, Object b, String c, Object d, String e) {
        StringBuilderUtil.appendAll(builder, b, c, d, e);
    }

    public static StringBuilder of(String a, String b, String c, String d, String e) {
        return StringBuilderUtil.concat(a, b, c, d, e);
    }

    public static String finish(StringBuilder builder, Object value, String end) {
        return StringBuilderUtil.appendAndBuild(builder, value, end);
    }
}
