package unnamed;

public final class va5 implements la2 {
    public static final va5 a = new va5();

    static {
        Class<tt4> type = tt4.class;
        as4.f(as4.c(tt4.class, as4.e(as4.c(type, new lt4(1)), 2)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw StringBuilderUtil.exceptionFor(value);
    }
}
