/*
 * Defines a protobuf-lite message with a bit field, a string defaulting to empty, and a list.
 * dispatchMethod answers the runtime's numbered requests for the marker, layout, new instance,
 * wrapper and shared default.
 */
package unnamed;

public final class ProtoStringMessage extends LiteMessage {
    private int bitField0;
    private String stringValue;
    private ProtoList itemsList;
    private static final ProtoStringMessage DEFAULT_INSTANCE;

    public ProtoStringMessage() {
        stringValue = "";
        itemsList = ArrayProtoList.EMPTY;
    }

    static {
        DEFAULT_INSTANCE = new ProtoStringMessage();
        LiteMessage.registerDefault(ProtoStringMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int method, LiteMessage extension) {
        // Same numbering as the other lite messages: the value minus one picks the case, and
        // unlisted values such as 2 return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                ProtoStringMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageLayout(defaultInstance, "", objArr);
            case 3:
                return new ProtoStringMessage();
            case 4:
                return new ParcelableWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
