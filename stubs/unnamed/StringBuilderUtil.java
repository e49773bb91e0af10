package unnamed;

/** Data-class toString steps (the R8-outlined StringBuilder calls of kotlin's generated code). */
public final class StringBuilderUtil {
    /** Compose's composite-key-hash update of a layout node (see ComposeLayoutAdapters.kt). */
    public static void updateKeyHash(int hash, ComposerAdapter composer, int sameHash, Object setter) {
        NodeUpdates.setKeyHash(hash, composer, setter);
    }

    private StringBuilderUtil() {
    }

    /** remember { MutableInteractionSource() }'s body: a new source, stored in the slot. */
    public static ContextHolder rememberHolder(GroupComposer composer) {
        ContextHolder holder = new ContextHolder();
        composer.updateRememberedValue(holder);
        return holder;
    }

    /** remember { MutableInteractionSource() }'s body under ComposerAdapter: a new source, stored in the slot. */
    public static MutableInteractionSourceAdapter newSource(ComposerAdapter composer) {
        MutableInteractionSourceAdapter source = new InteractionSourceRef(androidx.compose.foundation.interaction.InteractionSourceKt.MutableInteractionSource());
        composer.j0(source);
        return source;
    }

    /** A float field's step of a generated hashCode. */
    public static int hashFloat(float value, int acc, int prime) {
        return Errors.mixFloat(value, acc, prime);
    }

    /** A string resource read inside its own replace group (key): stringResource(id). */
    public static String resolve(ComposerAdapter composer, int key, int id, ComposerAdapter sameComposer, boolean isNode) {
        composer.Z(key);
        String text = uh5.b(id, composer);
        composer.p(isNode);
        return text;
    }

    /** resolve under the other name the storage labels use. */
    public static String groupedString(ComposerAdapter composer, int key, int id, ComposerAdapter sameComposer, boolean isNode) {
        return resolve(composer, key, id, sameComposer, isNode);
    }

    public static StringBuilder newBuilder(String a, Object b, String c, Object d, String e) {
        StringBuilder builder = new StringBuilder(a);
        appendAll(builder, b, c, d, e);
        return builder;
    }

    public static StringBuilder start(String a, Object b, String c, Object d, String e) {
        return newBuilder(a, b, c, d, e);
    }

    public static StringBuilder startBuilder(String a, Object b, String c, Object d, String e) {
        return newBuilder(a, b, c, d, e);
    }

    public static StringBuilder builderOfFive(String a, Object b, String c, Object d, String e) {
        return newBuilder(a, b, c, d, e);
    }

    public static void appendFour(StringBuilder builder, Object b, String c, Object d, String e) {
        appendAll(builder, b, c, d, e);
    }

    public static void appendAll(StringBuilder builder, Object b, String c, Object d, String e) {
        builder.append(b).append(c).append(d).append(e);
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(String a, Object b, String c, int d, String e) {
        return a + b + c + d + e;
    }

    public static StringBuilder concat(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /** kotlin's IllegalStateException with a message (the caller throws it). */
    public static IllegalStateException newIllegalState(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException illegalState(String message) {
        return newIllegalState(message);
    }

    /** A float field's step of a data class hashCode. */
    public static int mixFloat(float value, int acc, int prime) {
        return (acc + Float.hashCode(value)) * prime;
    }

    public static StringBuilder concatBuilder(String a, String b, String c, String d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b).append(c).append(d).append(e);
        return builder;
    }

    public static StringBuilder builderOfThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder builder(String a, String b, String c) {
        return builderOfThree(a, b, c);
    }

    /** What an emptied ML Kit log encoder throws (see EncoderStandIns), under its copies' names. */
    public static RuntimeException exceptionFor(Object value) {
        return EncoderStandIns.unsupported(value);
    }

    public static RuntimeException toThrowable(Object value) {
        return EncoderStandIns.unsupported(value);
    }

    public static RuntimeException unexpected(Object value) {
        return EncoderStandIns.unsupported(value);
    }

    public static RuntimeException newThrowable(Object value) {
        return EncoderStandIns.unsupported(value);
    }

    public static RuntimeException failureFor(Object value) {
        return EncoderStandIns.unsupported(value);
    }

    public static RuntimeException m(Object value) {
        return EncoderStandIns.unsupported(value);
    }

    public static RuntimeException invalidInput(Object value) {
        return EncoderStandIns.unsupported(value);
    }
}
