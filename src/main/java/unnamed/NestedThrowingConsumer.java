/*
 * A shared consumer whose accept always throws what Errors.asThrowable builds from the first
 * argument and ignores the second. Loading the class also registers a BoundType binding nested
 * with levels 2 to 5 around ValueFactory(1).
 */
package unnamed;

public final class NestedThrowingConsumer implements PairConsumer {
    public static final NestedThrowingConsumer INSTANCE;

    static {
        NestedThrowingConsumer nestedThrowingConsumer = new NestedThrowingConsumer();
        INSTANCE = nestedThrowingConsumer;
        TypeRegistry.register(TypeBindings.bind(BoundType.class,
                TypeRegistry.nest(TypeBindings.bind(BoundType.class, TypeRegistry.nest(TypeBindings.bind(BoundType.class, TypeRegistry.nest(TypeBindings.bind(BoundType.class, TypeRegistry.nest(TypeBindings.bind(BoundType.class, new ValueFactory(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(Object obj, Object other) {
        throw Errors.asThrowable(obj);
    }
}
