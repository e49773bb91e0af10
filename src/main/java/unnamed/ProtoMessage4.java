/*
 * Protobuf-lite message whose default instance is registered with GeneratedMessageLiteAdapter when
 * the class loads. i() answers the runtime's numbered requests. bitField records field presence:
 * setParamRef sets bit 1, setParamListRef sets bit 8 and isFlagSet tests bit 32. value_ is a
 * one-of slot whose meaning depends on valueCase_.
 */
package unnamed;

public final class ProtoMessage4 extends GeneratedMessageLiteAdapter {
    private static final ProtoMessage4 DEFAULT_INSTANCE = new ProtoMessage4();
    private int bitField;
    private Object value_;
    private FirstRef paramRef_;
    private boolean flag_;
    private SecondRef secondRef_;
    private ThirdRef paramListRef_;
    private ExtraRef extraRef_;
    private int repeatCount_;
    private int valueCase_ = 0;
    /**
     * Starts at 2; the default branch of i() overwrites it with 0 or 1.
     */
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessageLiteAdapter.d(ProtoMessage4.class, DEFAULT_INSTANCE);
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.k();
    }

    public static void setParamListRef(ProtoMessage4 protoMessage4, ThirdRef thirdRef) {
        protoMessage4.paramListRef_ = thirdRef;
        protoMessage4.bitField |= 8;
    }

    public static void setParamRef(ProtoMessage4 protoMessage4, FirstRef firstRef) {
        protoMessage4.paramRef_ = firstRef;
        protoMessage4.bitField |= 1;
    }

    @Override
    public final Object i(int i10, GeneratedMessageLiteAdapter arg1) {
        // After subtracting one, request 0 returns the memoized flag, 2 the schema info, 3 a new
        // instance, 4 a builder and 5 the shared default. Any other request, including 1, stores 1
        // in the flag when arg1 is non-null (0 otherwise) and returns null.
        int method = i10 - 1;
        switch (method) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objects = {"", "", "", "", "", "", "", "", ""};
                return new hn4(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage4();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = arg1 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final int getRepeatCount() {
        return this.repeatCount_;
    }

    /**
     * value_ is read as a Boolean only while the case is 6; any other case returns false without
     * touching it.
     */
    public final boolean isEventPayloadCase() {
        if (this.valueCase_ == 6) {
            return (Boolean) this.value_;
        }
        return false;
    }

    /**
     * Same pattern as above, for case 5.
     */
    public final boolean isEventPayloadCase2() {
        if (this.valueCase_ == 5) {
            return (Boolean) this.value_;
        }
        return false;
    }

    public final boolean isFlagSet() {
        return (this.bitField & 32) != 0;
    }
}
