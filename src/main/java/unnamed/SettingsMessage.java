/*
 * Generated message with two FieldType fields, registered under its class by the static block.
 * dynamicMethod uses the same values as other generated messages: 1 gives byte 1, 3 message info
 * that refers to Setting, 4 a new message, 5 a SettingsBuilder and 6 the default; any other value
 * gives null.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessage {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private FieldType primary_ = FieldDefaults.EMPTY;
    /**
     * Field initializers run in textual order, so this copies primary_'s initial value,
     * FieldDefaults.EMPTY.
     */
    private FieldType secondary_ = primary_;

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        GeneratedMessage.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage fieldsToSkip) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new SettingsMessage();
            case 2:
                Object[] objects = {"", Setting.class, ""};
                SettingsMessage settingsMessage = DEFAULT_INSTANCE;
                return new MessageInfo(settingsMessage, "", objects);
            case 4:
                return new SettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
