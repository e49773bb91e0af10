/*
 * Its method a always throws the exception StringBuilderUtil.exceptionFor builds from the value,
 * so nothing gets encoded.
 */
package unnamed;

public final class ThrowingLogEncoder implements la2 {
    public static final ThrowingLogEncoder a = new ThrowingLogEncoder();

    static {
        Class<tt4> type = tt4.class;
        MlKitStatics.f(MlKitStatics.c(tt4.class, MlKitStatics.e(MlKitStatics.c(type, new lt4(1)), 2)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw StringBuilderUtil.exceptionFor(value);
    }
}
