/*
 * Pairs a string key with a TypeDescriptor; both are fixed at construction.
 */
package unnamed;

public final class KeyedPayload {

    public final String key;

    public final TypeDescriptor payload;

    public KeyedPayload(final String s, TypeDescriptor t) {
        this.key = s;
        this.payload = t;
    }
}
