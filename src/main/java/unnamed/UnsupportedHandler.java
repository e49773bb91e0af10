/*
 * Shared la2 instance whose a method always throws the error that Errors.m builds from the handler
 * name, ignoring the message.
 */
package unnamed;

public final class UnsupportedHandler implements la2 {
    public static final UnsupportedHandler INSTANCE = new UnsupportedHandler();

    // Evaluated once when the class is loaded
    static {
        MlKitStatics.f(MlKitStatics.c(tt4.class, MlKitStatics.e(MlKitStatics.c(tt4.class, MlKitStatics.e(MlKitStatics.c(tt4.class, new lt4(1)), 2)), 3)));
    }

    @Override
    public final void a(Object handlerName, Object message) {
        throw Errors.m(handlerName);
    }
}
