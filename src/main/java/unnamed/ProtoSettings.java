/*
 * Protobuf-lite message with four reference fields and a presence bit field but no accessors; its
 * default instance is registered when the class loads.
 */
package unnamed;

public final class ProtoSettings extends GeneratedMessageLiteAdapter {
    private static final ProtoSettings DEFAULT_INSTANCE = new ProtoSettings();
    private int bitField;
    private SettingFirst firstRef;
    private SettingSecond secondRef;
    private SettingThird thirdRef;
    private SettingThird fourthRef;

    static {
        GeneratedMessageLiteAdapter.d(ProtoSettings.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object i(int i10, GeneratedMessageLiteAdapter arg1) {
        // Request 0 always reports 1 without memoizing anything. Requests 2 to 5 return schema
        // info, a new instance, a builder and the shared default, and every other request returns
        // null.
        int method = i10 - 1;
        if (method != 0) {
            if (method == 2) {
                Object[] objects = {"", "", "", "", ""};
                return new hn4(DEFAULT_INSTANCE, "", objects);
            } else if (method == 3) {
                return new ProtoSettings();
            } else {
                if (method == 4) {
                    return new SettingsBuilder(DEFAULT_INSTANCE);
                }
                if (method != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
        } else {
            return (byte) 1;
        }
    }
}
