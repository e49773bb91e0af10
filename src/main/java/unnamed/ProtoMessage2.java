/*
 * A protobuf-lite style message with three fields. All of its behaviour is chosen by
 * dispatchMethod's integer code.
 */
package unnamed;

public final class ProtoMessage2 extends LiteMessageBase {
    private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
    private int total_;
    private float ratio_;
    private int count_;
    /**
     * Starts at 2, which differs from the 0 and 1 that dispatchMethod stores.
     */
    private byte memoizedState = 2;

    static {
        LiteMessageBase.registerDefaultInstance(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int method, LiteMessageBase parameter) {
        // After the offset of one, code 1 returns memoizedState, 3 the message info, 4 a new
        // instance, 5 a WrappedDefault and 6 the default instance. Every other code, including 2,
        // stores 1 for a non-null parameter or 0 for null and returns null.
        switch (method - 1) {
            case 0:
                return memoizedState;
            case 2:
                Object[] objects = {"", "", ""};
                return new MessageInfoHolder(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage2();
            case 4:
                return new WrappedDefault(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                boolean isInitialized = parameter == null ? false : true;
                memoizedState = isInitialized ? (byte) 1 : (byte) 0;
                return null;
        }
    }
}
