/*
 * Provides one shared PairConsumer whose accept always throws Errors.unexpected for its first
 * argument; loading the class registers one Serializable2 descriptor holding Factory(1).
 */
package unnamed;

public final class ThrowingBiConsumer2 implements PairConsumer
{
    /**
     * the instance of {@link ThrowingBiConsumer2}.
     */
    public static final ThrowingBiConsumer2 INSTANCE = new ThrowingBiConsumer2();

    @Override
    public final void accept( final Object self, final Object sink )
    {
        throw Errors.unexpected( self );
    }

    static
    {
        Descriptors.register( Descriptors.of( Serializable2.class, new Factory( 1 ) ) );
    }
}
