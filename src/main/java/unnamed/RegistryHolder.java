/*
 * Exposes one shared consumer whose accept always throws the error Errors.unsupported builds for
 * the key; its static initializer registers a nested SerializedTypeA binding with Registry.
 */
package unnamed;

public final class RegistryHolder implements Consumer {
    public static final RegistryHolder instance = new RegistryHolder();

    @Override
    public final void accept(Object key, Object value) {
        throw Errors.unsupported(key);
    }

    static {
        Class<SerializedTypeA> key1 = SerializedTypeA.class;
        Class<SerializedTypeA> key2 = SerializedTypeA.class;
        Registry.register(Hash.bind(SerializedTypeA.class, Registry.withIndex(Hash.bind(key2, Registry.withIndex(Hash.bind(key1, new Factory(1)), 2)), 3)));
    }
}
