/*
 * Installs a nested chain into ChainRegistry once at class load and exposes a singleton consumer
 * whose accept never returns normally.
 */
package unnamed;

public final class ChainedClassHandler implements PairConsumer {
    public static final ChainedClassHandler INSTANCE = new ChainedClassHandler();

    static {
        // Factory(1) sits innermost; the wrap calls add levels 2 through 7 outward, and each level
        // is tagged with SerializedTypeA.
        ChainRegistry.install(HashMixer.tag(SerializedTypeA.class,
                ChainRegistry.wrap(HashMixer.tag(SerializedTypeA.class,
                ChainRegistry.wrap(HashMixer.tag(SerializedTypeA.class,
                ChainRegistry.wrap(HashMixer.tag(SerializedTypeA.class,
                ChainRegistry.wrap(HashMixer.tag(SerializedTypeA.class,
                ChainRegistry.wrap(HashMixer.tag(SerializedTypeA.class,
                ChainRegistry.wrap(HashMixer.tag(SerializedTypeA.class, new Factory(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Only the first argument shapes the thrown exception.
        throw StringBuilderUtil.exceptionFor(obj);
    }
}
