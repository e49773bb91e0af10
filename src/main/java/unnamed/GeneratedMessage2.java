/*
 * Lite protobuf message whose dispatch method i answers numbered runtime requests, returning
 * schema info, new instances, builders or the shared default instance. The default instance is
 * built once in the static initializer and passed with the class to the base class.
 */
package unnamed;

public final class GeneratedMessage2 extends GeneratedMessageLite {
    private static final GeneratedMessage2 DEFAULT_INSTANCE;

    // Field names are resolved reflectively through the message schema
    private int zbd;
    private InfoMessage zbf;
    private MetaMessage zbg;

    private ProtoList zbe = ProtoLists.EMPTY;

    @Override
    public final Object i(int method, GeneratedMessageLite arg0) {
        // method counts from 1: 1 gives byte 1, 2 gives null, 3 schema info, 4 a new instance, 5 a
        // builder and 6 the default; any other value gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] params = new Object[]{
                        "",
                        "",
                        ItemMessage.class,
                        "",
                        ""
                };
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                        params);
            case 3:
                return new GeneratedMessage2();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // DEFAULT_INSTANCE is set only here, and cases 3, 5 and 6 of i all depend on it.
        GeneratedMessage2 instance = new GeneratedMessage2();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.d(GeneratedMessage2.class, instance);
    }
}
