/*
 * Generated message with a count and two coordinates; the static block registers its default
 * instance with GeneratedMessage under this class. dynamicMethod answers by method value: 1 gives
 * byte 1, 3 the message info, 4 a new message, 5 a builder on the default and 6 the default
 * itself. 2 and any other value give null.
 */
package unnamed;

public final class PointMessage extends GeneratedMessage {
    private static final PointMessage DEFAULT_INSTANCE;
    private int count_;
    private double xCoordinate_;
    private double yCoordinate_;

    static {
        PointMessage pointMessage = new PointMessage();
        DEFAULT_INSTANCE = pointMessage;
        GeneratedMessage.registerDefaultInstance(PointMessage.class, pointMessage);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage fieldsToSkip) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new PointMessage();
            case 2:
                Object[] objects = {"", "", ""};
                PointMessage pointMessage = DEFAULT_INSTANCE;
                return new MessageInfo(pointMessage, "", objects);
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
