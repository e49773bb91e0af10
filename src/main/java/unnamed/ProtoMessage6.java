/*
 * Lite message class that answers the runtime's requests through dynamicMethod and registers one
 * shared default instance when the class loads.
 */
package unnamed;

public final class ProtoMessage6 extends GeneratedMessageLite {

    private int bitField0_;
    private EmbeddedMessage field_four_;
    private float field_two_;
    /**
     * Starts at 2, which differs from the 0 and 1 that the default branch writes.
     */
    private byte memoizedIsInitialized = 2;

    private RepeatedField items_ = RepeatedFieldList.EMPTY;

    /**
     * Dispatches on method minus 1. Method 1 returns the memoized flag, method 3 the schema info,
     * method 4 a new instance, method 5 a builder and method 6 the default instance. Any other
     * value, including 2, stores 1 if argument is non-null and 0 otherwise, and returns null.
     */
    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite argument) {

        switch (method - 1) {
            default:
                memoizedIsInitialized = argument == null ? (byte) 0 : (byte) 1;
                return null;
            case 0:
                return Byte.valueOf(memoizedIsInitialized);
            case 2:
                Object[] ents = {"", "", "", ""};
                ProtoMessage6 defaultInstance = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "", ents);
            case 3:
                return new ProtoMessage6();
            case 4:
                return new LiteMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }

    }

    private static final ProtoMessage6 DEFAULT_INSTANCE;

    static {
        // Registered in the static block, so the instance exists before any dynamicMethod call can
        // return it.
        ProtoMessage6 defaultInstance = new ProtoMessage6();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage6.class, defaultInstance);
    }

}
