/*
 * Generated message type with three int fields; dispatchMethod answers its framework's requests by
 * method code.
 */
package unnamed;

public final class SettingsMessage2 extends GeneratedMessage {
    private static final SettingsMessage2 DEFAULT_INSTANCE = new SettingsMessage2();
    private int firstId;
    private int secondId;
    private int thirdId;

    static {
        // Registers the shared default instance for this class when the class loads.
        GeneratedMessage.registerDefaultInstance(SettingsMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int method, GeneratedMessage other) {
        // Codes map as follows: 1 gives byte 1, 3 gives the RawMessageInfo, 4 a new instance, 5 a
        // ParcelableWrapper of the default, and 6 the default itself. Code 2 and any other code
        // give null.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ParcelableWrapper(DEFAULT_INSTANCE);
                }
                return new SettingsMessage2();
            }
            Object[] fields = {"", "", ""};
            SettingsMessage2 instance = DEFAULT_INSTANCE;
            return new RawMessageInfo(instance, "", fields);
        }
        byte b = (byte) 1;
        return b;
    }
}
