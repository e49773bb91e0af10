/*
 * Provides one shared PairConsumer whose accept always throws the error that Errors.unexpected
 * builds from its first argument, so every call that reaches it fails. Loading the class also
 * registers a chain of descriptors in its static block.
 */
package unnamed;

public final class ChainedThrowingBiConsumer implements PairConsumer
{
    /**
     * the instance of {@link ChainedThrowingBiConsumer}.
     */
    public static final ChainedThrowingBiConsumer INSTANCE = new ChainedThrowingBiConsumer();

    @Override
    public final void accept( final Object self, final Object sink )
    {
        throw Errors.unexpected( self );
    }

    static
    {
        // Registers four Serializable2 descriptors nested inside one another, the innermost
        // holding Factory(1); the nesting levels passed are 2, 3 and 4, from the inner descriptor
        // to the outer one.
        Descriptors.register(
                Descriptors.of(
                        Serializable2.class,
                        Descriptors.nest(
                                Descriptors.of(
                                        Serializable2.class,
                                        Descriptors.nest(
                                                Descriptors.of(
                                                        Serializable2.class,
                                                        Descriptors.nest(
                                                                Descriptors.of(
                                                                        Serializable2.class,
                                                                        new Factory( 1 ) ), 2 ) ), 3 ) ), 4 ) ) );
    }
}
