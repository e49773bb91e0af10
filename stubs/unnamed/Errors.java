package unnamed;

/** Another name of StringBuilderUtil.appendAndBuild. */
public final class Errors {
    private Errors() {
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String end) {
        return StringBuilderUtil.appendAndBuild(builder, value, end);
    }
}
