package unnamed;

public final class ThrowingLogEncoder implements la2 {
    public static final ThrowingLogEncoder a = new ThrowingLogEncoder();

    static {
        Class<tt4> type = tt4.class;
        as4.f(as4.c(tt4.class, as4.e(as4.c(type, new lt4(1)), 2)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw StringBuilderUtil.exceptionFor(value);
    }
}
