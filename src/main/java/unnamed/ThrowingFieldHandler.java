/*
 * Provides a singleton FieldHandler whose throwUnsupported always throws the error built by
 * Errors.unsupported. Loading the class also registers a reflection wrapper for Serializable2.
 */
package unnamed;

public final class ThrowingFieldHandler implements FieldHandler {
    public static final ThrowingFieldHandler INSTANCE;

    static {
        INSTANCE = new ThrowingFieldHandler();
        Class<Serializable2> type = Serializable2.class;
        Reflection.register(Reflection.wrap(Serializable2.class, Reflection.withFlags(Reflection.wrap(type, new Factory(1)), 2)));
    }

    @Override
    public final void throwUnsupported(Object value, Object target) {
        // The target argument is ignored; only the value goes into the error.
        throw Errors.unsupported(value);
    }
}
