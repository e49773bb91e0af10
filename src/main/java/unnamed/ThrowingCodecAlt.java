package unnamed;

public final class ThrowingCodecAlt implements PairHandler {
    public static final ThrowingCodecAlt INSTANCE = new ThrowingCodecAlt();

    @Override
    public final void reject(Object value, Object other) {
        throw StringBuilderUtil.failureFor(value);
    }

    static {
        Class<EncodedType> type1 = EncodedType.class;
        Class<EncodedType> type2 = EncodedType.class;
        Class<EncodedType> type3 = EncodedType.class;
        Class<EncodedType> type4 = EncodedType.class;
        DescriptorRegistry.register(HashMixer.wrapTyped(EncodedType.class,
                DescriptorRegistry.annotate(HashMixer.wrapTyped(type4, DescriptorRegistry.annotate(HashMixer.wrapTyped(type3, DescriptorRegistry.annotate(HashMixer.wrapTyped(type2, DescriptorRegistry.annotate(HashMixer.wrapTyped(type1, new ServiceFactory(1)), 2)), 3)), 4)), 5)));
    }
}
