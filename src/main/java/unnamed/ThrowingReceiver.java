package unnamed;

public final class ThrowingReceiver implements la2 {
    public static final ThrowingReceiver INSTANCE = new ThrowingReceiver();

    static {
        Class<tt4> type = tt4.class;
        as4.f(as4.c(tt4.class, as4.e(as4.c(type, new lt4(1)), 2)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // Every call throws, so this never returns normally.
        throw zs0.m(obj);
    }
}
