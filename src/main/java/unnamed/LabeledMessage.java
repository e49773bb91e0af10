/*
 * A message type with one shared default instance, zbb, which is passed with the class to
 * GeneratedMessageLiteAdapter.d when the class loads. Its i method maps an operation code to an
 * object.
 */
package unnamed;

public final class LabeledMessage extends GeneratedMessageLiteAdapter {
    private static final LabeledMessage zbb = new LabeledMessage();
    private int zbd;
    private qg4 zbe;
    private String zbf = "";

    static {
        GeneratedMessageLiteAdapter.d(LabeledMessage.class, zbb);
    }

    // The operation code selects the object returned.
    @Override
    public final Object i(int method, GeneratedMessageLiteAdapter other) {
        // The code minus one picks the case. For example, 1 gives byte 1, 3 gives an hn4 over zbb,
        // 4 a new empty message, 5 a ba4 on zbb and 6 zbb itself. Code 2 and every other code give
        // null.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return zbb;
                    }
                    return new ba4(zbb);
                }
                return new LabeledMessage();
            }
            Object[] fields = {"", "", ""};
            return new hn4(zbb, "", fields);
        }
        return (byte) 1;
    }
}
