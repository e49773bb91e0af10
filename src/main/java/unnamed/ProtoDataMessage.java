package unnamed;

/**
 * Lite protobuf-style message holding a label, three ints, a flag and a nested message.
 * dynamicMethod answers framework requests by operation code. The static block creates the shared
 * default instance and registers it with the base class before any request can use it.
 */
public final class ProtoDataMessage extends ProtoMessageBase {
    private String label = "";
    private int primaryNumber;
    private boolean flag;
    private NestedProto nestedMessage;
    private int tertiaryNumber;
    private int secondaryNumber;
    private static final ProtoDataMessage DEFAULT_INSTANCE;

    @Override
    public final Object dynamicMethod(int i, ProtoMessageBase message) {
        // Codes are one-based. 1 returns byte 1; 3 returns message info; 4 returns a new instance;
        // 5 returns a builder; 6 returns the default instance. Code 2 and any unknown code return
        // null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", "", "", "", "", FieldVerifiers.verifier};
                ProtoDataMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfo(defaultInstance, "", objArr);
            case 3:
                return new ProtoDataMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        ProtoDataMessage protoDataMessage = new ProtoDataMessage();
        DEFAULT_INSTANCE = protoDataMessage;
        ProtoMessageBase.registerDefaultInstance(ProtoDataMessage.class, protoDataMessage);
    }
}
