/*
 * Generated message type with a bit field, a float, a list and a string. dispatchMethod answers
 * requests by method code.
 */
package unnamed;

public final class SettingsPreferenceMessage extends GeneratedMessage {
    private static final SettingsPreferenceMessage DEFAULT_INSTANCE = new SettingsPreferenceMessage();
    private int bitField;
    private float scaleFactor;
    private ProtobufList values = ProtobufLists.EMPTY_LIST;
    private String label = "";

    static {
        // Registers the default instance for this class when the class loads.
        GeneratedMessage.registerDefaultInstance(SettingsPreferenceMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int method, GeneratedMessage other) {
        // Code 1 returns byte 1, 3 the RawMessageInfo over four field entries, 4 a new instance, 5
        // a ParcelableWrapper of the default, and 6 the default. Code 2 and other codes return
        // null.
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
                return new SettingsPreferenceMessage();
            }
            Object[] fields = {"", "", "", ""};
            SettingsPreferenceMessage instance = DEFAULT_INSTANCE;
            return new RawMessageInfo(instance, "", fields);
        }
        byte b = (byte) 1;
        return b;
    }
}
