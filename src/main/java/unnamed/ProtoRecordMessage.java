/*
 * Defines a protobuf-lite message with six int fields and two list fields. dispatchMethod answers
 * the runtime's numbered requests: an initialization marker, the message layout, new instances, a
 * ParcelableWrapper around the default, and the shared default instance.
 */
package unnamed;

public final class ProtoRecordMessage extends LiteMessage {
    private ProtoList listValue;
    private int intValueE;
    private int intValueB;
    private int intValueF;
    private ProtoList listValueCopy;
    private int intValueA;
    private int intValueD;
    private int intValueC;
    private static final ProtoRecordMessage DEFAULT_INSTANCE;

    public ProtoRecordMessage() {
        listValue = ArrayProtoList.EMPTY;
        listValueCopy = ArrayProtoList.EMPTY;
    }

    static {
        // The default instance is built and registered when the class loads, before any dispatch
        // call can hand it out.
        DEFAULT_INSTANCE = new ProtoRecordMessage();
        LiteMessage.registerDefault(ProtoRecordMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int method, LiteMessage extension) {
        // Method numbers are shifted down by one, so method 1 returns the byte 1, while method 2
        // (case 1) and any unlisted number return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The Class entries in the layout table tell the runtime the element type of the
                // list fields.
                Object[] objArr = {"", "", "", "", "", "", "", SettingsMessage2.class, "", SettingsMessage2.class};
                ProtoRecordMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageLayout(defaultInstance, "", objArr);
            case 3:
                return new ProtoRecordMessage();
            case 4:
                return new ParcelableWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
