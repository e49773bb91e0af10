package unnamed;

public final class UnsupportedHandler implements la2 {
    public static final UnsupportedHandler INSTANCE = new UnsupportedHandler();

    // Evaluated once when the class is loaded
    static {
        as4.f(as4.c(tt4.class, as4.e(as4.c(tt4.class, as4.e(as4.c(tt4.class, new lt4(1)), 2)), 3)));
    }

    @Override
    public final void a(Object handlerName, Object message) {
        throw Errors.m(handlerName);
    }
}
