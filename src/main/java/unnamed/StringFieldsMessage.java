/*
 * Message type with a flags int and two String fields that default to empty. Its default instance
 * is registered with ProtoMessageBase when the class loads.
 */
package unnamed;

public final class StringFieldsMessage extends ProtoMessageBase {
    private static final StringFieldsMessage DEFAULT_INSTANCE;
    private int flags;
    private String firstValue_ = "";
    private String secondValue_ = "";

    static {
        StringFieldsMessage defaultInstance = new StringFieldsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefault(StringFieldsMessage.class, defaultInstance);
    }

    @Override
    public final Object invokeMethod(int i, ProtoMessageBase message) {
        // Dispatches on i - 1: 0 gives Byte 1, 2 schema info over the default instance, 3 a new
        // message, 4 a builder over the default, 5 the default instance, and anything else null.
        // For example, i = 5 gives step 4 and returns a ProtoBuilder.
        int step = i - 1;
        if (step != 0) {
            if (step != 2) {
                if (step != 3) {
                    if (step != 4) {
                        if (step != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoBuilder(DEFAULT_INSTANCE);
                }
                return new StringFieldsMessage();
            }
            Object[] objArr = {"", "", ""};
            StringFieldsMessage stringFieldsMessage = DEFAULT_INSTANCE;
            return new MessageSchemaInfo(stringFieldsMessage, "", objArr);
        }
        return Byte.valueOf((byte) 1);
    }
}
