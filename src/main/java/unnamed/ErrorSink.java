/*
 * Holds a single instance whose `a` always throws the exception that `StringBuilderUtil.m` builds
 * from its first argument. The class initializer nests `MlKitStatics` calls over `Serializable2`
 * and `Factory(1)`.
 */
package unnamed;

public final class ErrorSink implements la2 {
    public static final ErrorSink INSTANCE = new ErrorSink();

    static {
        Class<Serializable2> first = Serializable2.class;
        Class<Serializable2> second = Serializable2.class;
        MlKitStatics.f(
                MlKitStatics.c(Serializable2.class,
                        MlKitStatics.e(
                                MlKitStatics.c(second,
                                        MlKitStatics.e(
                                                MlKitStatics.c(first,
                                                        new Factory(1)), 2)), 3)));
    }

    @Override
    public final void a(Object first, Object second) {
        // `second` is ignored, and nothing ever returns normally.
        throw StringBuilderUtil.m(first);
    }
}
