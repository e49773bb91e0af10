/*
 * Consumer that always throws: accept turns its first argument into a Throwable through
 * StringBuilderUtil and ignores the second. Loading the class registers Serializable2 types with
 * TypeRegistry.
 */
package unnamed;

public final class ThrowingDeserializer implements PairConsumer {

    public static final ThrowingDeserializer INSTANCE = new ThrowingDeserializer();

    static {
        Class<Serializable2> type = Serializable2.class;
        TypeRegistry.register(TypeRegistry.typeOf(Serializable2.class, TypeRegistry.withCount(TypeRegistry.typeOf(type, new Factory(1)), 2)));
    }

    @Override public final void accept(Object o, Object o2) {
        throw StringBuilderUtil.toThrowable(o);
    }
}
