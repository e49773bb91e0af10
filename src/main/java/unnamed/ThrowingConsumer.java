/*
 * A shared consumer whose accept always throws what Errors.asThrowable builds from the first
 * argument. Loading the class registers one BoundType binding.
 */
package unnamed;

public final class ThrowingConsumer implements PairConsumer {
    public static final ThrowingConsumer INSTANCE;

    static {
        ThrowingConsumer throwingConsumer = new ThrowingConsumer();
        INSTANCE = throwingConsumer;
        TypeRegistry.register(TypeBindings.bind(BoundType.class, new ValueFactory(1)));
    }

    @Override
    public final void accept(Object obj, Object other) {
        throw Errors.asThrowable(obj);
    }
}
