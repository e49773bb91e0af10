/*
 * Stateless handler whose reject call always throws the failure that StringBuilderUtil.failureFor
 * builds from the first argument. Its static block registers one descriptor built by nesting typed
 * wrappers over EncodedType.
 */
package unnamed;

public final class ThrowingCodec implements PairHandler {
    public static final ThrowingCodec INSTANCE = new ThrowingCodec();

    @Override
    public final void reject(Object value, Object other) {
        // The second argument is ignored.
        throw StringBuilderUtil.failureFor(value);
    }

    static {
        Class<EncodedType> type1 = EncodedType.class;
        Class<EncodedType> type2 = EncodedType.class;
        Class<EncodedType> type3 = EncodedType.class;
        Class<EncodedType> type4 = EncodedType.class;
        // Built from the innermost call outward: Factory(1) is wrapped for EncodedType, then
        // annotated with 2, 3, 4 and 5 in turn, with a fresh wrap after each annotation, giving
        // five wraps in all.
        DescriptorRegistry.register(HashMixer.wrapTyped(EncodedType.class,
                DescriptorRegistry.annotate(HashMixer.wrapTyped(type4, DescriptorRegistry.annotate(HashMixer.wrapTyped(type3, DescriptorRegistry.annotate(HashMixer.wrapTyped(type2, DescriptorRegistry.annotate(HashMixer.wrapTyped(type1, new Factory(1)), 2)), 3)), 4)), 5)));
    }
}
