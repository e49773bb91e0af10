/*
 * When the class loads, registers a Serializable2 binding made by nesting four bind calls around a
 * Factory, with wraps at levels 2, 3 and 4. throwError always throws the throwable built from the
 * given value.
 */
package unnamed;

public final class ThrowingFieldRegistrarNested implements Consumer {
    public static final ThrowingFieldRegistrarNested INSTANCE = new ThrowingFieldRegistrarNested();

    static {
        Class<Serializable2> type = Serializable2.class;
        Class<Serializable2> type1 = Serializable2.class;
        Class<Serializable2> type2 = Serializable2.class;
        Reflection.register(Reflection.bind(Serializable2.class, Reflection.wrap(Reflection.bind(type2, Reflection.wrap(Reflection.bind(type1, Reflection.wrap(Reflection.bind(type, new Factory(1)), 2)), 3)), 4)));
    }

    @Override
    public final void throwError(Object value, Object other) {
        throw StringBuilderUtil.newThrowable(value);
    }
}
