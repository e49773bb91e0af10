/*
 * Defines a message with four float fields and an int bit field on top of
 * GeneratedMessageLiteAdapter. A static block creates the shared default instance and registers it
 * with the class through the adapter's d method, and i answers the runtime's numbered requests.
 */
package unnamed;

public final class BoundsMessage extends GeneratedMessageLiteAdapter {

    private float left;

    private float top;

    private float right;

    private float bottom;

    private int bitField0;
    private static final BoundsMessage DEFAULT_INSTANCE;

    static {
        BoundsMessage defaultInstance = new BoundsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLiteAdapter.d(BoundsMessage.class, defaultInstance);
    }

    public BoundsMessage() {}

    // Dispatches the message runtime's operation codes.
    @Override
    public final Object i(int MethodToInvoke, GeneratedMessageLiteAdapter argument) {
        // Codes are shifted down by one: code 1 returns the constant byte 1, and codes 3 to 6
        // return the hn4 schema, a fresh instance, an i74 wrapping the default, and the default
        // itself. Every other code returns null.
        switch (MethodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new hn4(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new BoundsMessage();
            case 4:
                return new i74(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
