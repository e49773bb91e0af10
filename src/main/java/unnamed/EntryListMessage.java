/*
 * A message class in protobuf-lite's generated form: loading the class builds its one shared
 * default instance and registers it with the base class, and i answers the base class's numbered
 * requests.
 */
package unnamed;

public final class EntryListMessage extends GeneratedMessageLiteAdapter {
    private static final EntryListMessage zbb;
    private qm4 zbd = gn4.h;

    static {
        EntryListMessage protoMessage = new EntryListMessage();
        zbb = protoMessage;
        GeneratedMessageLiteAdapter.d(EntryListMessage.class, protoMessage);
    }

    @Override
    public final Object i(int method, GeneratedMessageLiteAdapter messageLite) {
        // The request number is shifted down by one: 1 gives the byte 1, 4 a new empty message, 6
        // the shared default, and 2 or an unknown number gives null.
        switch (method - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: return new hn4(zbb, "", new Object[]{"", c84.class});
            case 3: return new EntryListMessage();
            case 4: return new do4(zbb);
            case 5: return zbb;
            default: return null;
        }
    }
}
