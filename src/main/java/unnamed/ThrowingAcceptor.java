package unnamed;

/**
 * Shared stateless instance; every accept call throws.
 */
public final class ThrowingAcceptor implements PairConsumer {
    public static final ThrowingAcceptor INSTANCE = new ThrowingAcceptor();

    // Registers the type description once, when the class is loaded
    static {
        Class<TagType> type = TagType.class;
        SchemaBuilder.build(Utils.typed(TagType.class, SchemaBuilder.withIndex(Utils.typed(type, new TagEntry(1)), 2)));
    }

    @Override
    public final void accept(Object value, Object context) {
        // Always throws the error built from the value; nothing is stored.
        throw Errors.failFor(value);
    }
}
