/*
 * Defines a message holding one xj4 sub-message, a bit field, unknown fields and a memoized
 * initialization byte. A static block registers the shared default instance. i answers the
 * runtime's numbered requests and records the result of the initialization check. getSubMessage
 * substitutes xj4.t() when no sub-message is stored.
 */
package unnamed;

public final class ProtoMessage3 extends GeneratedMessageLiteAdapter {

    private xj4 subMessage;

    private int bitField0;
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private qm4 unknownFields;
    private byte memoizedIsInitialized;
    static {
        ProtoMessage3 defaultInstance = new ProtoMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLiteAdapter.d(ProtoMessage3.class, defaultInstance);
    }

    public static ProtoMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public ProtoMessage3() {
        // Starts at 2, apart from the 0 and 1 that the default branch of i stores.
        this.memoizedIsInitialized = (byte) 2;
        this.unknownFields = gn4.h;
    }

    // Dispatches the message runtime's operation codes.
    @Override
    public final Object i(int MethodToInvoke, GeneratedMessageLiteAdapter argument) {
        // Codes are shifted down by one. Code 1 returns the memoized byte, and codes 3 to 6 return
        // the schema, a fresh instance, an i74 and the default. Any other code stores 0 if
        // argument is null and 1 otherwise, then returns null.
        switch (MethodToInvoke - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                // The schema's object array names ProtoMessage3Item.class as one of its entries.
                return new hn4(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoMessage3Item.class, ""});
            case 3:
                return new ProtoMessage3();
            case 4:
                return new i74(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                if (argument == null) {
                    this.memoizedIsInitialized = (byte) 0;
                } else {
                    this.memoizedIsInitialized = (byte) 1;
                }
                return null;
        }

    }
    public final xj4 getSubMessage() {
        xj4 questMessage = this.subMessage;
        // An unset field yields xj4.t() rather than null.
        return questMessage == null ? xj4.t() : questMessage;
    }
}
