package unnamed;

public final class ThrowingConsumer implements PairConsumer {

    public static final ThrowingConsumer INSTANCE = new ThrowingConsumer();

    static {
        Class<Serializable2> type = Serializable2.class;
        // Registers the Serializable2 type description once, when the class is loaded.
        TypeRegistry.register(TypeRegistry.typeOf(Serializable2.class, TypeRegistry.withCount(TypeRegistry.typeOf(type, new Factory(1)), 2)));
    }

    @Override public final void accept(Object o, Object o2) {
        // Always throws a throwable built from the first argument; the second argument is ignored.
        throw StringBuilderUtil.toThrowable(o);
    }
}
