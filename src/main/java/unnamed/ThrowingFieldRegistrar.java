/*
 * When the class loads, registers a reflection binding for Serializable2 built from a Factory that
 * is wrapped once. throwError always throws the throwable built from the given value.
 */
package unnamed;

public final class ThrowingFieldRegistrar implements Consumer {
    public static final ThrowingFieldRegistrar INSTANCE = new ThrowingFieldRegistrar();

    static {
        Class<Serializable2> type = Serializable2.class;
        Reflection.register(Reflection.bind(Serializable2.class, Reflection.wrap(Reflection.bind(type, new Factory(1)), 2)));
    }

    @Override
    public final void throwError(Object value, Object other) {
        throw StringBuilderUtil.newThrowable(value);
    }
}
